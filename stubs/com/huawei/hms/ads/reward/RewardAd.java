// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): a rewarded ad. loadAd
// asks the ad server (standin.AdServer) for the ad id; show plays it: opened, started, completed, rewarded,
// closed.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

import standin.AdServer;

public class RewardAd {
    private final String adId;
    private RewardAdListener listener;
    private boolean loaded;

    public RewardAd(Context context, String adId) { this.adId = adId; }

    public void setRewardAdListener(RewardAdListener listener) { this.listener = listener; }

    public void loadAd(AdParam param, RewardAdLoadListener loadListener) {
        // Every failure reports NO_FILL here, whatever the reason, unlike HMS Ads.
        AdServer.load(adId, () -> { loaded = true; loadListener.onRewardedLoaded(); },
                reason -> loadListener.onRewardAdFailedToLoad(AdServer.NO_FILL));
    }

    public void show(Activity activity) {
        if (!loaded || listener == null) return;
        loaded = false;
        AdServer.later(() -> {
            listener.onRewardAdOpened();
            listener.onRewardAdStarted();
            listener.onRewardAdCompleted();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
