package com.lanralio.impl.huawei;

import android.app.Activity;
import android.view.View;

import com.huawei.hms.ads.nativead.NativeAd;
import com.lk.mkz.t.adgroups.ad.AdView;

class NativeAdView2 implements AdView {
   final  NativeAd ad;

    NativeAdView2(NativeLoadedListener nativeLoadedListener, NativeAd nativeAd2) {
        loadedListener = nativeLoadedListener;
        ad = nativeAd2;
    }

    final NativeLoadedListener loadedListener;

    @Override
    public void render(Activity activity) {
        loadedListener.nativeAd.buildNativeView(loadedListener.context, ad);
        loadedListener.callback.onAdRenderSuccess(loadedListener.result);
    }

    @Override
    public boolean sendWindowStatus(int i) {
        return false;
    }

    @Override
    public View getView() {
        loadedListener.nativeAd.buildNativeView(loadedListener.context, ad);
        return loadedListener.nativeAd.nativeView;
    }
}
