// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): an app
// open (splash) ad. loadAd asks the ad server (standin.AdServer) for the slot; show plays it: shown,
// dismissed.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import standin.AdServer;

public class PAGAppOpenAd {
    private PAGAppOpenAdInteractionListener listener;
    private boolean shown;

    public static void loadAd(String slot, PAGAppOpenRequest request, PAGAppOpenAdLoadListener loadListener) {
        AdServer.load(slot, () -> loadListener.onAdLoaded(new PAGAppOpenAd()),
                reason -> loadListener.onError(AdServer.NO_FILL, reason));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) { this.listener = listener; }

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
