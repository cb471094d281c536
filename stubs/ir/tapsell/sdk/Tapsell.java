// Stand-in for the legacy ad SDK (ir.tapsell.sdk, an ad service that cannot be had here): its entry point.
// initialize keeps the app key (appKey), setGDPRConsent the consent (gdprConsent). requestAd fills a
// request for a zone with a new ad id from the ad server (standin.MediationServer); showAd shows an ad once,
// calling the listener as a real ad does: opened, rewarded (for a rewarded zone) and closed. A request
// before initialize or for an unknown zone, and a show of an unknown or shown ad, are errors. Answers come
// on the main thread.
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

import standin.AdServer;
import standin.MediationServer;

public class Tapsell {
    public static volatile String appKey;
    public static volatile Boolean gdprConsent;

    public static void initialize(Application application, String key) { appKey = key; }

    public static void setGDPRConsent(boolean consent) { gdprConsent = consent; }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options, TapsellAdRequestListener listener) {
        String adId = appKey == null ? null : MediationServer.fill(zoneId);
        AdServer.later(() -> {
            if (appKey == null) listener.onError("Tapsell must be initialized before requesting ad");
            else if (adId == null) listener.onError("No ad available for zone " + zoneId);
            else listener.onAdAvailable(adId);
        });
    }

    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options, TapsellAdShowListener listener) {
        String error = MediationServer.show(zoneId, adId);
        AdServer.later(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            listener.onOpened();
            if ("REWARDED".equals(MediationServer.adType(zoneId))) listener.onRewarded(true);
            listener.onClosed();
        });
    }
}
