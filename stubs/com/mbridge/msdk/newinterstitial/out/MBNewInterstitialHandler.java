// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): an interstitial.
// load asks the ad server (standin.AdServer) for the placement; show plays it: shown, completed, end card,
// closed.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import standin.AdServer;

public class MBNewInterstitialHandler {
    private final String placementId;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) { this.listener = listener; }

    public void load() {
        AdServer.load(placementId, () -> {
            ready = true;
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        }, reason -> listener.onResourceLoadFail(ids, reason));
    }

    public void show() {
        if (!ready) { AdServer.later(() -> listener.onShowFail(ids, "not ready")); return; }
        ready = false;
        AdServer.later(() -> {
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onEndcardShow(ids);
            listener.onAdClose(ids, new RewardInfo());
        });
    }
}
