package com.lk.mkz.adgroups.impl.topon;

import android.util.Log;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

class TopOnNativeLoadListener implements ATNativeNetworkListener {
    final TopOnNativeAdapter adapter;
    final AdCallback callback;
    final CallbackResult result;
    final AdRequest2 request;

    TopOnNativeLoadListener(TopOnNativeAdapter adapter, AdCallback callback, CallbackResult result, AdRequest2 request) {
        this.adapter = adapter;
        this.callback = callback;
        this.result = result;
        this.request = request;
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        String adErrorCode = adError.getCode();
        String adErrorDesc = adError.getDesc();
        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adErrorCode + StringDecoder.decode("", "") + adErrorDesc);
        callback.onAdError(-9999, StringDecoder.decode("", "") + adErrorCode + StringDecoder.decode("", "") + adErrorDesc, CallbackResult.EMPTY);
    }

    @Override
    public void onNativeAdLoaded() {
        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        final NativeAd nativeAd = adapter.nativeAd.getNativeAd();
        if (!nativeAd.isNativeExpress()) {
            String t1 = StringDecoder.decode("", "");
            String m1 = StringDecoder.decode("", "");
            Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + t1 + StringDecoder.decode("", "") + m1);
            callback.onAdError(-9999, StringDecoder.decode("", "") + t1 + StringDecoder.decode("", "") + m1, CallbackResult.EMPTY);
            return;
        }
        ATAdStatusInfo atAdStatusInfo = adapter.nativeAd.checkAdStatus();
        adapter.applyAdStatus(atAdStatusInfo, result);
        ATNativeView atNativeView = new ATNativeView(request.getContext());
        nativeAd.setNativeEventListener(new TopOnNativeEventListener(this));
        TopOnNativeRenderer nativeAdView = new TopOnNativeRenderer(this,atNativeView, nativeAd);
        result.response = nativeAdView;
        callback.onAdLoaded(result);
    }
}
