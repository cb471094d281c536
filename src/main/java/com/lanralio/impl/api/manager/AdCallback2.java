package com.lanralio.impl.api.manager;

import android.view.View;

import com.lk.mkz.t.adgroups.ad.SdkView;

/** Events of an API ad view: loaded (null when it failed), drawn, clicked. */
public abstract class AdCallback2 {
    /**
     * Every method is a no-op, so subclasses override only the events they need.
     */
    public void onLoaded(SdkView view) {
    }

    public void onDrawn(View view) {
    }

    public void onClick(View view) {
    }

    public void onError(int code, String message) {
    }
}
