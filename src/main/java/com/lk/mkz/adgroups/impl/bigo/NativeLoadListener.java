package com.lk.mkz.adgroups.impl.bigo;

import android.content.Context;

import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import com.lanralio.StringDecoder;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;

class NativeLoadListener implements AdLoadListener<NativeAd> {
    final BigoNativeAd bigoNativeAd;
    final AdCallback callback;
    final Context context;

    NativeLoadListener(BigoNativeAd bigoNativeAd, Context context, AdCallback callback) {
        this.bigoNativeAd = bigoNativeAd;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(AdError adError) {
        int code = adError.getCode();
        String message = adError.getMessage();
        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + message);
        callback.onAdError(code, message, CallbackResult.EMPTY);
    }

    @Override
    public void onAdLoaded(final NativeAd ad) {
        CallbackResult result = new CallbackResult();
        bigoNativeAd.nativeAd = ad;
        result.response = new NativeAdViewWrapper(this, result);

        bigoNativeAd.applyBidPrice(ad, result);

        // Set listener for callbacks.
        bigoNativeAd.nativeAd.setAdInteractionListener(new NativeInteractionListener(this, result));

        callback.onAdLoaded(result);
    }
}
