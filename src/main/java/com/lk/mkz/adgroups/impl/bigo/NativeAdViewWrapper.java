package com.lk.mkz.adgroups.impl.bigo;

import android.app.Activity;
import android.view.View;

import com.lk.mkz.t.adgroups.ad.AdView;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

class NativeAdViewWrapper implements AdView {
    final NativeLoadListener loadListener;
    final CallbackResult result;

    NativeAdViewWrapper(NativeLoadListener loadListener, CallbackResult result) {
        this.loadListener = loadListener;
        this.result = result;
    }

    @Override
    public View getView() {
        loadListener.bigoNativeAd.inflateAdView(loadListener.context);

        return loadListener.bigoNativeAd.adView;
    }

    @Override
    public void render(Activity context) {
        loadListener.bigoNativeAd.inflateAdView(loadListener.context);

        loadListener.callback.onAdRenderSuccess(result);
    }

    @Override
    public boolean sendWindowStatus(int status) {
        return false;
    }
}
