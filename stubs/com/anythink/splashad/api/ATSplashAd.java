// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): a splash ad. loadAd asks
// the ad server for the placement (ATAdLoad); show plays it in the container: shown, dismissed.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoad;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

import standin.AdServer;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private ATAdSourceStatusListener sources;
    private ATAdInfo info;

    /**
     * timeoutMillis and settings are ignored here, so onAdLoadTimeout never fires; the TopOn SDK
     * times the load out.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMillis,
                      String settings) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener sources) { this.sources = sources; }
    /**
     * Extras are dropped here; the TopOn SDK passes them on to the ad networks.
     */
    public void setLocalExtra(Map<String, Object> extra) { }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(info); }

    public void loadAd() {
        ATAdLoad.load(placementId, sources, loaded -> { info = loaded; listener.onAdLoaded(false); },
                listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo shown = info;
        if (shown == null) return;
        info = null;
        AdServer.later(() -> {
            listener.onAdShow(shown);
            listener.onAdDismiss(shown, new ATSplashAdExtraInfo());
        });
    }
}
