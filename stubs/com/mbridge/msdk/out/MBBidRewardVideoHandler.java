// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): a rewarded video
// won in a bid; it loads and plays as MBRewardVideoHandler does.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler extends MBRewardVideoHandler {
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    /**
     * The bid token is ignored; unlike the SDK, this loads as plain load().
     */
    public void loadFromBid(String bidToken) { load(); }
    public void showFromBid() { show(); }
    public boolean isBidReady() { return isReady(); }
}
