package com.lk.mkz.adgroups.impl.topon;

import android.app.Activity;
import android.content.Context;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class TopOnInterstitialAdapter extends TopOnAdBase{
    private static final String TAG = StringDecoder.decode("", "");
    private ATInterstitial  interstitialAd = null;

    @Override
    public boolean show(Activity activity) {
        if (null != interstitialAd) {
            interstitialAd.show(activity);
            return true;
        }
        return false;
    }

    @Override
    protected void doLoad(final AdRequest2 adRequest2, final AdCallback callback) {
        String adsourceId = adRequest2.getRequestToken();
        Context ctx = adRequest2.getContext();
        callback.onAdRequest(CallbackResult.EMPTY);
        interstitialAd = new ATInterstitial(ctx, adsourceId);
        final CallbackResult callbackResult = new CallbackResult();

        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                ATAdStatusInfo atAdStatusInfo = interstitialAd.checkAdStatus();
                applyAdStatus(atAdStatusInfo, callbackResult);
                callbackResult.adMessenger = TopOnInterstitialAdapter.this;
                callback.onAdLoaded(callbackResult);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                String adErrorCode = adError.getCode();
                String adErrorDesc = adError.getDesc();
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adErrorCode + StringDecoder.decode("", "") + adErrorDesc);
                callback.onAdError(-9999, StringDecoder.decode("", "") + adErrorCode + StringDecoder.decode("", "") + adErrorDesc, CallbackResult.EMPTY);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                callback.onAdClicked(callbackResult);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                callback.onAdShowed(callbackResult);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                callback.onAdDismissed(callbackResult);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                callback.onAdCompleted(callbackResult);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String adErrorCode = adError.getCode();
                String adErrorDesc = adError.getDesc();
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adErrorCode + StringDecoder.decode("", "") + adErrorDesc);
                callback.onAdError(-9999, StringDecoder.decode("", "") + adErrorCode + StringDecoder.decode("", "") + adErrorDesc, CallbackResult.EMPTY);
            }
        });
        //广告源状态相关回调监听
        interstitialAd.setAdSourceStatusListener(new TopOnAdSourceListener(adRequest2.getAdTypeName(), callback));
        //请求广告
        interstitialAd.load();
    }
}
