package ir.tapsell.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import ir.tapsell.sdk.b.c;
import ir.tapsell.sdk.c.a;
import ir.tapsell.sdk.c.b;

/**
 * Main-thread task that requests the ad once READ_PHONE_STATE is held, prompting for it first
 * where allowed.
 */
final class TapsellExtraPlatforms$2 implements Runnable {

        TapsellExtraPlatforms$2(Activity activity, String zoneId, TapsellAdRequestOptions options) {
                this.activity = activity;
                this.zoneId = zoneId;
                this.options = options;
        }

        final Activity activity;
        final String zoneId;
        final TapsellAdRequestOptions options;

        @Override
        public void run() {
                try {
                        if(activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                        {
                                // A prompt is tried only when j.a().c(activity) is true and the
                                // API level is 23 or higher. Otherwise the request ends with a log
                                // entry.
                                if(j.a().c(activity)
                                    && Build.VERSION.SDK_INT >= 23)
                                {
                                        // The request continues only from the callback, not right
                                        // after this call.
                                        c.a(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 123, null, null, null, null, null, new TapsellExtraPlatforms$2$1(this));
                                }
                                else
                                {
                                        String errorMsg = "Permission denied: " + Manifest.permission.READ_PHONE_STATE;
                                        b.a(errorMsg);
                                }
                        }
                        else
                        {
                                TapsellExtraPlatforms.requestAdWithPermission(activity , zoneId, options);
                        }
                } catch (Throwable e) {
                        // Any failure is caught and passed to a.a instead of escaping the posted
                        // task.
                        a.a(e);
                }
        }
}
