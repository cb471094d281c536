// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): a won bid: its
// price and token; the win and loss notices go to the ad server (standin.AdServer).
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import standin.AdServer;

public class BidResponsed {
    private final String placementId, price, bidToken;

    BidResponsed(String placementId, String price, String bidToken) {
        this.placementId = placementId;
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getPrice() { return price; }
    public String getBidId() { return bidToken; }
    public String getBidToken() { return bidToken; }

    public void sendWinNotice(Context context) { AdServer.notice("mintegral", "win", placementId, price); }

    public void sendLossNotice(Context context, BidLossCode code) {
        AdServer.notice("mintegral", "loss", placementId, code.reason);
    }
}
