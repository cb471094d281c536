// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): the listener of a
// rewarded ad while it shows.
package com.huawei.hms.ads.reward;

public interface RewardAdListener {
    void onRewardAdOpened();
    void onRewardAdFailedToLoad(int errorCode);
    void onRewardAdLoaded();
    void onRewardAdClosed();
    void onRewarded(Reward reward);
    void onRewardAdCompleted();
    void onRewardAdStarted();
    void onRewardAdLeftApp();
}
