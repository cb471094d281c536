// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): what a splash bid
// asks for.
package com.mbridge.msdk.mbbid.out;

public class SplashBidRequestParams {
    final String placementId, unitId;

    public SplashBidRequestParams(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
