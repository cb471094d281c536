// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): an interstitial. load
// asks the ad server for the placement (ATAdLoad); show plays it: shown, video start and end, closed.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoad;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import standin.AdServer;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener sources;
    private ATAdInfo info;

    public ATInterstitial(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(ATInterstitialListener listener) { this.listener = listener; }
    public void setAdSourceStatusListener(ATAdSourceStatusListener sources) { this.sources = sources; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(info); }

    public void load() {
        ATAdLoad.load(placementId, sources, loaded -> { info = loaded; listener.onInterstitialAdLoaded(); },
                error -> listener.onInterstitialAdLoadFail(error));
    }

    /**
     * The activity is ignored and all callbacks fire at once, never a click; TopOn shows the ad in
     * it.
     */
    public void show(Activity activity) {
        ATAdInfo shown = info;
        if (shown == null) return;
        info = null;
        AdServer.later(() -> {
            listener.onInterstitialAdShow(shown);
            listener.onInterstitialAdVideoStart(shown);
            listener.onInterstitialAdVideoEnd(shown);
            listener.onInterstitialAdClose(shown);
        });
    }
}
