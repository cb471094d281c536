package com.lk.mkz.adgroups.impl.api;

import android.app.Activity;
import android.content.Context;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdBridge;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lanralio.impl.api.manager.RewardVideoAd2;
import com.lanralio.impl.api.manager.RewardVideoManager;

public class ApiInterstitialAd extends AdLoader {

    private static final String logTag = StringDecoder.decode("", "");

    private AdBridge bridge;

    @Override
    public boolean show(Activity activity) {
        if (bridge != null) {
            bridge.show(activity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void doLoad(AdRequest2 request, final AdCallback callback, AdGroup adGroup) {
        Context context = request.getContext();
        final CallbackResult callbackResult = new CallbackResult();
        RewardVideoManager.loadAd(context, adGroup, new RewardVideoAd2.VideoAdListener() {
            @Override
            public void onError(int code, String adMsg) {
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""), code, adMsg);
                callback.onAdError(code, adMsg, callbackResult);
            }

            @Override
            public void onReady() {
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                callback.onAdClicked(callbackResult);
            }

            @Override
            public void onPause() {
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            @Override
            public void onResume() {
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                callback.onAdDismissed(callbackResult);
            }

            @Override
            public void onFinish() {
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                callback.onAdCompleted(callbackResult);
                callback.onAdReward(callbackResult);
            }

            @Override
            public void onStart() {
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                callback.onAdShowed(CallbackResult.EMPTY);
            }

            @Override
            public void onLoaded(final RewardVideoAd2 rewardVideoAd, AdBridge adMessenger) {
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                bridge = adMessenger;

                callbackResult.adMessenger = adMessenger;

                callback.onAdLoaded(callbackResult);
            }
        });
    }
}
