// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): a bid for a
// placement. bid() asks the ad server (standin.AdServer) for the placement's ad and gives its price and a bid
// token.
package com.mbridge.msdk.mbbid.out;

import java.util.UUID;

import standin.AdServer;

public class BidManager {
    private final String placementId;
    private BidListennning listener;

    public BidManager(String placementId, String unitId) { this.placementId = placementId; }
    public BidManager(BannerBidRequestParams params) { this(params.placementId, params.unitId); }
    public BidManager(SplashBidRequestParams params) { this(params.placementId, params.unitId); }

    public void setBidListener(BidListennning listener) { this.listener = listener; }

    public void bid() {
        AdServer.load(placementId, () -> listener.onSuccessed(new BidResponsed(placementId,
                String.valueOf(AdServer.price(placementId)), UUID.randomUUID().toString())), listener::onFailed);
    }
}
