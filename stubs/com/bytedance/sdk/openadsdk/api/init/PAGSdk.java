// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): its
// start, which needs an app id; it keeps the application context for the views of the ads.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.text.TextUtils;

import standin.AdServer;

public class PAGSdk {
    private static Context context;

    public static void init(Context ctx, PAGConfig config, PAGInitCallback callback) {
        AdServer.later(() -> {
            if (TextUtils.isEmpty(config.appId)) { callback.fail(4000, "app id is empty"); return; }
            context = ctx.getApplicationContext();
            callback.success();
        });
    }

    /** The application context once the SDK has started, else null. */
    public static Context getContext() { return context; }

    public interface PAGInitCallback {
        void success();
        void fail(int code, String message);
    }
}
