package com.lk.mkz.t.adgroups.nativeview;

import android.content.Context;

import com.lk.mkz.t.adgroups.helper.ui.ScreenUtil;

/** Keeps the screen size in pixels, read at EdgeSDK.init. */
public class AdGroupManager {
    /**
     * Both are zero until init has run, and then hold the size seen at that call.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    public static void init(Context context) {
        SCREEN_WIDTH = ScreenUtil.getScreenWidth(context);
        SCREEN_HEIGHT = ScreenUtil.getScreenHeight(context);
    }
}
