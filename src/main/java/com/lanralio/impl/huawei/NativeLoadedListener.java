package com.lanralio.impl.huawei;

import android.content.Context;

import com.huawei.hms.ads.nativead.NativeAd;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lanralio.StringDecoder;

class NativeLoadedListener implements NativeAd.NativeAdLoadedListener {
    final HuaweiNativeAd nativeAd;
    final Context context;
    final AdCallback callback;
    final CallbackResult result;
    NativeLoadedListener(HuaweiNativeAd huaweiNativeAd, Context context, AdCallback callback, CallbackResult callbackResult) {
        nativeAd = huaweiNativeAd;
        this.context = context;
        this.callback = callback;
        result = callbackResult;
    }
    public void onNativeAdLoaded(NativeAd nativeAd2) {
        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        NativeAdView2 nativeAdView = new NativeAdView2(this, nativeAd2);
        result.response = nativeAdView;
        nativeAd.onResult(nativeAd2, null);
        callback.onAdLoaded(result);
    }
}
