// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): the SDK instance;
// it keeps the activity that its dialogs open over.
package com.mbridge.msdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {
    private WeakReference<Activity> dialogActivity;

    public void updateDialogWeakActivity(WeakReference<Activity> activity) { dialogActivity = activity; }
}
