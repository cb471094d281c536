package com.lk.mkz.adgroups.impl.topon;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class TopOnSplashAd extends TopOnAdBase {
    private static final String splashTag = StringDecoder.decode("", "");
    private ATSplashAd splashAd;
    
    @Override
    protected void doLoad(AdRequest2 request, AdCallback callback) {
        String unitId = request.getRequestToken();
        Context ctx = request.getContext();
        Logger.prefixedInfo(splashTag, StringDecoder.decode("", "") + unitId + StringDecoder.decode("", "") + ctx);
        callback.onAdRequest(CallbackResult.EMPTY);
        final CallbackResult adResult = new CallbackResult();
        splashAd = new ATSplashAd(ctx, unitId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean b) {
                ATAdStatusInfo atAdStatusInfo = splashAd.checkAdStatus();
                applyAdStatus(atAdStatusInfo, adResult);
                adResult.adMessenger = TopOnSplashAd.this;
                callback.onAdLoaded(adResult);
            }
            
            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                callback.onAdClicked(adResult);
            }
            
            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                callback.onAdDismissed(adResult);
            }
            
            @Override
            public void onAdLoadTimeout() {
                String timeoutCode = StringDecoder.decode("", "");
                String timeoutDesc = StringDecoder.decode("", "");
                Logger.info(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + timeoutCode + StringDecoder.decode("", "") + timeoutDesc);
                callback.onAdError(-9999, StringDecoder.decode("",
                        "") + timeoutCode + StringDecoder.decode("", "") + timeoutDesc, CallbackResult.EMPTY);
            }
            
            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                callback.onAdShowed(adResult);
            }
            
            @Override
            public void onNoAdError(AdError adError) {
                String code = adError.getCode();
                String desc = adError.getDesc();
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("",
                        "") + code + StringDecoder.decode("", "") + desc);
                callback.onAdError(-9998, StringDecoder.decode("", "") + code + StringDecoder.decode(
                        "", "") + desc, CallbackResult.EMPTY);
            }
        }, 5000, "");
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), true);
        splashAd.setAdSourceStatusListener(new TopOnAdSourceListener(request.getAdTypeName(), callback));
        splashAd.setLocalExtra(map);
        splashAd.loadAd();
    }
    
    @Override
    public boolean show(Activity activity, ViewGroup adContainer) {
        if (null != splashAd) {
            splashAd.show(activity, adContainer);
        }
        return true;
    }
}
