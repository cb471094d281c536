/*
 * Loads and shows a rewarded ad through the HMS ads RewardAd and reports each stage to an
 * AdCallback. loadAd signals the request, reuses or creates the RewardAd for the slot id from
 * getRequestToken, and starts loading with an empty AdParam. On success the load listener builds
 * one CallbackResult pointing at this object and passes it to onResult. It then attaches a
 * RewardAdListener that forwards open, close, reward, completion and error events with that same
 * result, and finally reports onAdLoaded. show only checks that a RewardAd object exists.
 */
package com.lanralio.impl.huawei;

import android.app.Activity;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdListener;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class HuaweiRewardAd extends HuaweiAdBase {
    private static final String logTag = StringDecoder.decode("", "");
    /**
     * Created on the first loadAd and kept for later loads.
     */
    private RewardAd rewardAd;

    @Override
    public boolean show(Activity activity) {
        if (rewardAd != null) {
            rewardAd.show(activity);
            return true;
        }
        return false;
    }

    @Override
    protected void loadAd(AdRequest2 adRequest, AdCallback adCallback) {
        String slotId = adRequest.getRequestToken();
        // Reported before any loading starts, so the caller sees the request even if loading
        // fails; no result exists yet, hence EMPTY.
        adCallback.onAdRequest(CallbackResult.EMPTY);
        final RewardAdLoadListener loadListener = new RewardAdLoadListener() {

            // Load failures report EMPTY because a result is created only when a load succeeds.
            public void onRewardAdFailedToLoad(int errorCode) {
                String msg = StringDecoder.decode("", "");
                Logger.prefixedInfo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                        + errorCode + StringDecoder.decode("", "") + msg);
                adCallback.onAdError(errorCode, msg, CallbackResult.EMPTY);
            }

            @Override
            public void onRewardedLoaded() {
                //广告加载成功回调
                Logger.prefixedInfo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                // One result instance is shared by every later event of this ad, so callers can
                // match show, reward and close events to the same load.
                final CallbackResult result = new CallbackResult<>();
                result.adMessenger = HuaweiRewardAd.this;
                onResult(rewardAd, result);
                // The playback listener is attached only after a successful load, so playback
                // events are forwarded only for loaded ads.
                rewardAd.setRewardAdListener(new RewardAdListener() {

                    @Override
                    public void onRewardAdOpened() {
                        //广告激励展示回调
                        Logger.prefixedInfo(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        adCallback.onAdShowed(result);
                    }

                    @Override
                    public void onRewardAdFailedToLoad(int i) {
                        String msg = StringDecoder.decode("", "");
                        Logger.prefixedInfo(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + i
                                + StringDecoder.decode("", "") + msg);
                        // Errors during playback carry the loaded result, unlike load-time errors.
                        adCallback.onAdError(i, msg, result);
                    }

                    // The loaded, started and left-app events are only logged and never reach
                    // adCallback.
                    @Override
                    public void onRewardAdLoaded() {
                        Logger.prefixedInfo(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onRewardAdClosed() {
                        //广告激励关闭回调
                        Logger.prefixedInfo(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        adCallback.onAdDismissed(result);
                    }

                    @Override
                    public void onRewarded(Reward reward) {
                        //广告激励发放回调
                        Logger.prefixedInfo(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        adCallback.onAdReward(result);
                    }

                    @Override
                    public void onRewardAdCompleted() {
                        //广告激励播完回调
                        Logger.prefixedInfo(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        adCallback.onAdCompleted(result);
                    }

                    @Override
                    public void onRewardAdStarted() {
                        //广告激励开始播放回调
                        Logger.prefixedInfo(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onRewardAdLeftApp() {
                        //广告激励点击离开应用回调
                        Logger.prefixedInfo(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    }
                });
                // Reported last, after the listener is attached, so a caller that shows the ad
                // from onAdLoaded already has event forwarding in place.
                adCallback.onAdLoaded(result);
            }
        };
        // A RewardAd from an earlier call is reused, so a different slot id in a later request is
        // not applied.
        if (rewardAd == null) {
            rewardAd = new RewardAd(adRequest.getContext(), slotId);
        }
        Logger.prefixedInfo(logTag, StringDecoder.decode("", ""));
        // Loading is asynchronous, and loadListener receives the outcome.
        rewardAd.loadAd(new AdParam.Builder().build(), loadListener);
    }
}
