package com.lk.mkz.adgroups.impl.bigo;

import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import com.lanralio.StringDecoder;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

class NativeInteractionListener implements AdInteractionListener {
    final NativeLoadListener loadListener;
    final CallbackResult result;

    NativeInteractionListener(NativeLoadListener loadListener, CallbackResult result) {
        this.loadListener = loadListener;
        this.result = result;
    }

    public void onAdClicked() {
        loadListener.callback.onAdClicked(result);
    }

    public void onAdClosed() {
        loadListener.callback.onAdCompleted(result);
        loadListener.callback.onAdDismissed(result);
    }

    public void onAdError(AdError adError) {
        int code = adError.getCode();
        String message = adError.getMessage();
        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + message);
        loadListener.callback.onAdError(code, message, result);
    }

    public void onAdImpression() {
        loadListener.callback.onAdShowed(result);
    }

    public void onAdOpened() {
    }
}
