package com.lk.mkz.t.adgroups.ad;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd extends BaseAd {
    public SplashAd(Context context, String codeId, ViewGroup container) {
        super(context, codeId, 2);
        this.setAdContainer(container);
    }
}
