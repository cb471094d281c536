// Stand-in for the legacy ad SDK (ir.tapsell.sdk, an ad service that cannot be had here): native banners,
// which the app draws itself. getAd fills a request as Tapsell.requestAd does; the banner of a filled ad
// holds plain text made from its zone (no images); a click is kept in `clicks` and printed.
package ir.tapsell.sdk.nativeads;

import android.content.Context;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.MediationServer;

public class TapsellNativeBannerManager {
    /** The ad ids clicked so far, oldest first. */
    public static final List<String> clicks = new CopyOnWriteArrayList<>();

    public static void getAd(Context context, String zoneId, TapsellAdRequestListener listener) {
        Tapsell.requestAd(context, zoneId, new TapsellAdRequestOptions(), listener);
    }

    /** The banner of an ad that getAd filled for the zone, else null. */
    public static TapsellNativeBanner getNativeBannerObjectForTapsellPlus(Context context, String zoneId, String adId) {
        if (!MediationServer.filled(zoneId, adId)) return null;
        TapsellNativeBanner banner = new TapsellNativeBanner();
        banner.adId = adId;
        banner.title = "Ad of zone " + zoneId;
        banner.description = "A native ad for zone " + zoneId;
        banner.callToActionText = "Open";
        return banner;
    }

    public static void click(Context context, String zoneId, String adId) {
        clicks.add(adId);
        System.out.println("legacy native ad clicked: " + zoneId + " " + adId);
    }
}
