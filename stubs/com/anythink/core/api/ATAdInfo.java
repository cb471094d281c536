// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): what is known of a loaded
// ad: its price (from the ad server, standin.AdServer) and the network that filled it.
package com.anythink.core.api;

import standin.AdServer;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) { this.placementId = placementId; }

    public double getEcpm() { return AdServer.price(placementId); }
    public String getChannel() { return "standin"; }

    @Override
    public String toString() { return "ATAdInfo{" + placementId + ", ecpm " + getEcpm() + "}"; }
}
