// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): an interstitial
// won in a bid; it loads and plays as MBNewInterstitialHandler does.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidInterstitialVideoHandler extends MBNewInterstitialHandler {
    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    /**
     * The bid token is ignored here and a plain load runs; Mintegral loads the ad the token names.
     */
    public void loadFromBid(String bidToken) { load(); }
    public void showFromBid() { show(); }
}
