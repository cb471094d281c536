// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): a
// rewarded ad. loadAd asks the ad server (standin.AdServer) for the slot; show plays it: shown, reward
// earned, dismissed.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import standin.AdServer;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;
    private boolean shown;

    public static void loadAd(String slot, PAGRewardedRequest request, PAGRewardedAdLoadListener loadListener) {
        AdServer.load(slot, () -> loadListener.onAdLoaded(new PAGRewardedAd()),
                reason -> loadListener.onError(AdServer.NO_FILL, reason));
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) { this.listener = listener; }

    public void show(Activity activity) {
        if (shown || listener == null) return;
        shown = true;
        AdServer.later(() -> {
            listener.onAdShowed();
            // The reward is always earned here; Pangle grants it only when the user qualifies.
            listener.onUserEarnedReward(new PAGRewardItem());
            listener.onAdDismissed();
        });
    }
}
