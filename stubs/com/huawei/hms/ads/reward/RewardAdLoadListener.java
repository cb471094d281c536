// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): the load listener of a
// rewarded ad.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) { }
    public void onRewardedLoaded() { }
}
