// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): what a banner bid
// asks for.
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams {
    final String placementId, unitId;

    public BannerBidRequestParams(String placementId, String unitId, int width, int height) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
