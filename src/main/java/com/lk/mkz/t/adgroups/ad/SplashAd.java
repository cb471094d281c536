package com.lk.mkz.t.adgroups.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class SplashAd extends BaseAd {
    public SplashAd(Context context, String codeId, ViewGroup container) {
        super(context, codeId, AdType.SPLASH);
        this.setAdContainer(container);
    }

    @Override
    public boolean show(Activity activity) {
        return adMessenger != null && adMessenger.show(activity, adContainer);
    }
}
