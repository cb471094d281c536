// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): a rewarded video. load
// asks the ad server for the placement (ATAdLoad); show plays it: start, end, reward, closed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoad;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import standin.AdServer;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sources;
    private ATAdInfo info;

    public ATRewardVideoAd(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }
    public void setAdSourceStatusListener(ATAdSourceStatusListener sources) { this.sources = sources; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(info); }
    public boolean isAdReady() { return info != null; }

    public void load() {
        ATAdLoad.load(placementId, sources, loaded -> { info = loaded; listener.onRewardedVideoAdLoaded(); },
                error -> listener.onRewardedVideoAdFailed(error));
    }

    /**
     * Start, end, reward and close always fire together here; TopOn follows the real playback.
     */
    public void show(Activity activity) {
        ATAdInfo shown = info;
        if (shown == null) return;
        info = null;
        AdServer.later(() -> {
            listener.onRewardedVideoAdPlayStart(shown);
            listener.onRewardedVideoAdPlayEnd(shown);
            listener.onReward(shown);
            listener.onRewardedVideoAdClosed(shown);
        });
    }
}
