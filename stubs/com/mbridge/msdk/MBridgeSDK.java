// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): the SDK instance;
// it opens no dialogs, so the activity for them is not kept.
package com.mbridge.msdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {
    public void updateDialogWeakActivity(WeakReference<Activity> activity) { }
}
