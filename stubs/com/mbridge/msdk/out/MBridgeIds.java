// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): the ids of the ad
// an event is about.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId, unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    @Override
    public String toString() { return placementId + "/" + unitId; }
}
