package com.lanralio.impl.pangle;

import android.app.Activity;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class PangleRewardedAdapter extends PangleBaseAd {
    private static final String LOG_TAG = StringDecoder.decode("",
                      "");

    private PAGRewardedAd rewardedAd;

    @Override
    protected void doLoad(
            AdRequest2 request,
            AdCallback callback
    ) {
        String slotId = request.getRequestToken();
        callback.onAdRequest(CallbackResult.EMPTY);
        PAGRewardedAd.loadAd(slotId, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(PAGRewardedAd ad) {
                handleLoaded(ad);
            }

            @Override
            public void onError(
                    int code,
                    String message
            ) {
                Logger.info(StringDecoder.decode("",
                                                ""), StringDecoder.decode("",
                                                                                        "") + code + StringDecoder.decode("",
                                                                                                                                        "") + message);
                callback.onAdError(code, message, CallbackResult.EMPTY);
            }

            protected void handleLoaded(PAGRewardedAd ad) {
                Logger.info(StringDecoder.decode("",
                                                ""), StringDecoder.decode("",
                                                                                        ""));
                rewardedAd = ad;
                final CallbackResult result = new CallbackResult<>();
                result.adMessenger = PangleRewardedAdapter.this;
                rewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
                    //主动曝光时回调
                    @Override
                    public void onAdShowed() {
                        Logger.info(StringDecoder.decode("",
                                                        "")
                                   , StringDecoder.decode("",
                                                          ""));
                        callback.onAdShowed(result);
                    }

                    //主动点击时回调
                    @Override
                    public void onAdClicked() {
                        Logger.info(StringDecoder.decode("",
                                                        "")
                                   , StringDecoder.decode("",
                                                          ""));
                        callback.onAdClicked(result);

                    }

                    //主动关闭时回调
                    @Override
                    public void onAdDismissed() {
                        Logger.info(StringDecoder.decode("",
                                                        "")
                                   , StringDecoder.decode("",
                                                          ""));
                        callback.onAdCompleted(result);
                        callback.onAdDismissed(result);
                    }

                    @Override
                    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                        Logger.info(StringDecoder.decode("",
                                                        "")
                                   , StringDecoder.decode("",
                                                          ""));
                        callback.onAdReward(result);
                    }

                    @Override
                    public void onUserEarnedRewardFail(
                            int code,
                            String message
                    ) {
                        Logger.info(StringDecoder.decode("",
                                                        ""), StringDecoder.decode(
                                "",
                                "") + code + StringDecoder.decode("",
                                                                                "") + message);
                        callback.onAdError(code, message, result);
                    }
                });
                callback.onAdLoaded(result);
            }
        });
    }

    @Override
    public boolean show(Activity activity) {
        if (null != rewardedAd) {
            rewardedAd.show(activity);
            return true;
        }
        return false;
    }
}
