package ir.tapsell.sdk;

import android.app.Activity;

import ir.tapsell.sdk.c.a;

/**
 * Shows an ad on the main thread, using the display options captured when the task was posted.
 */
final class TapsellExtraPlatforms$1 implements Runnable {

    TapsellExtraPlatforms$1(TapsellAd ad, boolean backDisabled, boolean immersiveMode, int rotationMode, boolean showDialog, Activity activity) {
            this.ad = ad;
            this.backDisabled = backDisabled;
            this.immersiveMode = immersiveMode;
            this.rotationMode = rotationMode;
            this.showDialog = showDialog;
            this.activity = activity;
        }
        final TapsellAd ad;
        final boolean backDisabled;
        final boolean immersiveMode;
        final int rotationMode;
        final boolean showDialog;
        final Activity activity;

        @Override
        public void run() {
        try {
            // A null ad, from a cache miss, makes this task do nothing.
            if (ad != null) {
                TapsellShowOptions showOptions = new TapsellShowOptions();
                showOptions.setBackDisabled(backDisabled);
                showOptions.setImmersiveMode(immersiveMode);
                showOptions.setRotationMode(rotationMode);
                showOptions.setShowDialog(showDialog);

                ad.show(activity, showOptions);
            }

        } catch (Throwable th) {
            // Every Throwable is caught and handed to a.a, so a display failure does not escape
            // the main-thread task.
            a.a(th);
        }
        }
        }
