// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): a rewarded video.
// load asks the ad server (standin.AdServer) for the placement; show plays it: completed, end card, closed
// with the reward.
package com.mbridge.msdk.out;

import android.content.Context;

import standin.AdServer;

public class MBRewardVideoHandler {
    private final String placementId;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) { this.listener = listener; }
    public boolean isReady() { return ready; }

    public void load() {
        AdServer.load(placementId, () -> {
            ready = true;
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        }, reason -> listener.onVideoLoadFail(ids, reason));
    }

    public void show() {
        if (!ready) { AdServer.later(() -> listener.onShowFail(ids, "not ready")); return; }
        ready = false;
        AdServer.later(() -> {
            listener.onVideoComplete(ids);
            listener.onEndcardShow(ids);
            listener.onAdClose(ids, new RewardInfo());
        });
    }
}
