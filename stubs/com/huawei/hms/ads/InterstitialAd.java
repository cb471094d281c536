// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): an interstitial ad.
// loadAd asks the ad server (standin.AdServer) for the ad id; show plays it: opened, impression, closed.
package com.huawei.hms.ads;

import android.content.Context;

import standin.AdServer;

public class InterstitialAd {
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) { }

    public void setAdId(String adId) { this.adId = adId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdParam param) {
        // Any failure reports NO_FILL here; HMS Ads gives the actual error code.
        AdServer.load(adId, () -> { loaded = true; listener.onAdLoaded(); },
                reason -> listener.onAdFailed(AdServer.NO_FILL));
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        AdServer.later(() -> { listener.onAdOpened(); listener.onAdImpression(); listener.onAdClosed(); });
    }
}
