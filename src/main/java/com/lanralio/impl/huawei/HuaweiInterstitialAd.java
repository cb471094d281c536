package com.lanralio.impl.huawei;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;

public class HuaweiInterstitialAd extends HuaweiAdBase {
    private static final String TAG8 = StringDecoder.decode("", "");
    private InterstitialAd interstitialAd;

    @Override
    public boolean show(Activity activity) {
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.show();
            return true;
        }
        return false;
    }

    @Override
    protected void loadAd(AdRequest2 adRequest, AdCallback callback) {
        String slotId = adRequest.getRequestToken();
        callback.onAdRequest(CallbackResult.EMPTY);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                CallbackResult result = new CallbackResult();
                result.adMessenger = HuaweiInterstitialAd.this;
                HuaweiInterstitialAd.this.onResult(HuaweiInterstitialAd.this.interstitialAd, result);
                callback.onAdLoaded(result);
            }

            public void onAdFailed(int errorCode) {
                String description =StringDecoder.decode("", "");
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + description);
                CallbackResult result = new CallbackResult();
                callback.onAdError(errorCode, description, result);
            }

            public void onAdOpened() {
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                CallbackResult result = new CallbackResult();
                callback.onAdShowed(result);
            }

            public void onAdClicked() {
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                CallbackResult result = new CallbackResult();
                callback.onAdClicked(result);
            }

            public void onAdClosed() {
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                CallbackResult result = new CallbackResult();
                callback.onAdCompleted(result);
                callback.onAdDismissed(result);
            }
        };
       interstitialAd =new InterstitialAd(adRequest.getContext());
        interstitialAd.setAdId(slotId);
        interstitialAd.setAdListener(adListener);
        AdParam adParam = new AdParam.Builder().build();
        Logger.prefixedInfo(TAG8, StringDecoder.decode("", ""));
        interstitialAd.loadAd(adParam);
    }
}
