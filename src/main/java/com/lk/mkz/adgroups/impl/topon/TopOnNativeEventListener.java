package com.lk.mkz.adgroups.impl.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

class TopOnNativeEventListener implements ATNativeEventExListener {
    final TopOnNativeLoadListener loadListener;

    TopOnNativeEventListener(TopOnNativeLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {


    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        loadListener.callback.onAdClicked(loadListener.result);
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
        loadListener.callback.onAdShowed(loadListener.result);
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {


    }

    @Override
    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean success) {

    }
}
