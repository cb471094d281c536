package com.lk.mkz.t.adgroups.helper.ui;

import android.app.Activity;
import android.view.Window;

import com.lanralio.helper.KeyEventInterceptor;
import com.lanralio.helper.WindowCallbackWrapper;

/** Puts an ad activity's key events through the activity first when it intercepts them. */
public class AdInitializer {
    public static void initialize(Activity activity) {
        Window window = activity.getWindow();
        // An activity that isn't a KeyEventInterceptor gives null here, and the window's current
        // callback is still wrapped.
        KeyEventInterceptor interceptor = activity instanceof KeyEventInterceptor ? (KeyEventInterceptor) activity : null;
        window.setCallback(new WindowCallbackWrapper(window.getCallback(), interceptor));
    }
}
