package com.lk.mkz.t.adgroups.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdBridge {
    View getAdView();

    boolean show(Activity activity);

    boolean show(Activity activity, ViewGroup container);

    boolean show(ViewGroup container);
}
