package com.lk.mkz.t.adgroups.nativeview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lk.mkz.t.adgroups.helper.logger.Logger;

/** Registered at EdgeSDK.init: a broadcast of the app's debug action logs the SDK's state. */
public class DebugToggleReceiver extends BroadcastReceiver {

    public static void registerToggleReceiver(Context context) {
        // The action is prefixed with the package name so each app has its own. It is registered
        // on the application context so it isn't tied to an activity.
        context.getApplicationContext().registerReceiver(new DebugToggleReceiver(), new IntentFilter(context.getPackageName() + ".EDGE_DEBUG"));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(Logger.TAG, "screen %dx%d", AdGroupManager.SCREEN_WIDTH, AdGroupManager.SCREEN_HEIGHT);
    }
}
