package com.lk.mkz.t.adgroups.nativeview;

import android.content.Context;
import android.util.DisplayMetrics;

/** Keeps the screen size in pixels, read at EdgeSDK.init. */
public class AdGroupManager {
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
    }
}
