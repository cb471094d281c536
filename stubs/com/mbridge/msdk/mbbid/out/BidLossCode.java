// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): why a bid lost.
package com.mbridge.msdk.mbbid.out;

public class BidLossCode {
    final String reason;

    private BidLossCode(String reason) { this.reason = reason; }

    public static BidLossCode bidTimeOut() { return new BidLossCode("timeout"); }
    public static BidLossCode bidPriceNotHighest() { return new BidLossCode("price not highest"); }
    public static BidLossCode bidWinButNotShow() { return new BidLossCode("won but not shown"); }
}
