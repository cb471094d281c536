package com.lk.mkz.adgroups.impl.topon;

import android.app.Activity;
import android.view.View;

import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.lk.mkz.t.adgroups.ad.AdView;

class TopOnNativeRenderer implements AdView {
    final TopOnNativeLoadListener loadListener;
    final ATNativeView view;
    final NativeAd nativeAd;

    TopOnNativeRenderer(TopOnNativeLoadListener loadListener, ATNativeView view, NativeAd nativeAd) {
        this.loadListener = loadListener;
        this.view = view;
        this.nativeAd = nativeAd;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void render(Activity activity) {
        nativeAd.renderAdContainer(view, null);
        ATNativePrepareExInfo ex = new ATNativePrepareExInfo();
        nativeAd.prepare(view, ex);
        view.setVisibility(View.VISIBLE);
        loadListener.callback.onAdRenderSuccess(loadListener.result);
    }

    @Override
    public boolean sendWindowStatus(int evt) {
        return false;
    }
}
