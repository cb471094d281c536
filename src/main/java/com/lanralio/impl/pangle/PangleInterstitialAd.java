package com.lanralio.impl.pangle;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lanralio.AdRequest2;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class PangleInterstitialAd extends PangleBaseAd {
    private static final String TAG15 = StringDecoder.decode("",
            "");

    private PAGInterstitialAd interstitialAd;

    @Override
    public boolean show(Activity activity) {

        if (null != interstitialAd) {
            interstitialAd.show(activity);
            return true;
        }
        return false;
    }

    @Override
    protected void doLoad(AdRequest2 adRequest, AdCallback callback) {
        String token = adRequest.getRequestToken();
        Context context = adRequest.getContext();
        Logger.prefixedInfo(TAG15,
                StringDecoder.decode("", "") + token
                + StringDecoder.decode("", "") + context);
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        callback.onAdRequest(CallbackResult.EMPTY);
        PAGInterstitialAd.loadAd(token, request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                Logger.info(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + code
                        + StringDecoder.decode("", "") + message);
                callback.onAdError(code, message, CallbackResult.EMPTY);
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                Logger.prefixedInfo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                PangleInterstitialAd.this.interstitialAd = ad;

                final CallbackResult result = new CallbackResult();
                result.adMessenger = PangleInterstitialAd.this;
                interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        //广告展示
                        Logger.info(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        callback.onAdShowed(result);
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.info(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        callback.onAdClicked(result);
                    }

                    @Override
                    public void onAdDismissed() {
                        //广告消失
                        Logger.info(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        callback.onAdCompleted(result);
                        callback.onAdDismissed(result);
                    }
                });
                callback.onAdLoaded(result);

            }
        });

    }


}
