// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): its start; it keeps the
// application context for the views of the ads.
package sg.bigo.ads;

import android.content.Context;

import sg.bigo.ads.api.AdConfig;

import standin.AdServer;

public class BigoAdSdk {
    private static volatile Context context;

    public static boolean isInitialized() { return context != null; }

    public static void initialize(Context ctx, AdConfig config, InitListener listener) {
        AdServer.later(() -> {
            context = ctx.getApplicationContext();
            listener.onInitialized();
        });
    }

    /** The application context once the SDK has started, else null. */
    public static Context getContext() { return context; }

    public interface InitListener {
        void onInitialized();
    }
}
