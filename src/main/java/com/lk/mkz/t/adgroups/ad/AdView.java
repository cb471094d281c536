package com.lk.mkz.t.adgroups.ad;

import android.app.Activity;
import android.view.View;

public interface AdView {
    int STATUS_DESTROY = 3;
    int STATUS_PAUSE = 2;
    int STATUS_RESUME = 1;

    View getView();

    void render(Activity activity);

    boolean sendWindowStatus(int status);
}
