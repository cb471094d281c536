// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): an
// interstitial ad. loadAd asks the ad server (standin.AdServer) for the slot; show plays it: shown,
// dismissed.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import standin.AdServer;

public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;
    private boolean shown;

    public static void loadAd(String slot, PAGInterstitialRequest request, PAGInterstitialAdLoadListener loadListener) {
        AdServer.load(slot, () -> loadListener.onAdLoaded(new PAGInterstitialAd()),
                reason -> loadListener.onError(AdServer.NO_FILL, reason));
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) { this.listener = listener; }

    public void show(Activity activity) {
        // Without a listener nothing shows here; Pangle shows the ad anyway.
        if (shown || listener == null) return;
        shown = true;
        AdServer.later(() -> {
            listener.onAdShowed();
            listener.onAdDismissed();
        });
    }
}
