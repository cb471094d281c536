/*
 * Static facade over the ad SDK's internal classes, mostly checking the activity and the
 * READ_PHONE_STATE permission before delegating. requestAd posts a RequestAdTask to a main-thread
 * handler. That task either asks for the permission through PermissionCallback or calls
 * requestAdWithPermission, which hands back a stored ad or starts a new fetch. Ads passed to
 * cacheAd live in cachedAds until removed, and showAd posts a ShowAdTask for an entry from that
 * map. requestAd refuses to run until initialize has given the key to j.a().
 */
package ir.tapsell.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.b.c;
import ir.tapsell.sdk.b.d;
import ir.tapsell.sdk.b.e;
import ir.tapsell.sdk.c.a;
import ir.tapsell.sdk.c.b;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TapsellExtraPlatforms  implements NoProguardUnity{

    /**
     * Bound to the main looper, so every posted task runs on the main thread whatever thread
     * called the static method.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The synchronized wrapper makes each single get, put and remove atomic. Keys are ad ids as
     * stored by cacheAd.
     */
    private final static Map<String, TapsellAd> cachedAds = Collections.synchronizedMap(new HashMap<String, TapsellAd>());;


    /**
     * Ads with a null id are ignored, and an ad with an id already present replaces the earlier
     * entry.
     */
    public static void cacheAd(TapsellAd ad)
    {
        if(ad!=null && ad.getId()!=null)
        {
            cachedAds.put(ad.getId(), ad);
        }
    }

    /**
     * Clears the limits on configuration download bandwidth usage.
     *
     * @param activity the activity object
     */
    public static void clearBandwidthUsageConstrains(Activity activity)
    {
        if(activity == null)
        {
            b.a("Null activity");
        }
        else{
            h.b(activity.getApplicationContext());
        }
    }

    public static String getAppUserId(Activity activity)
    {
        return j.a().e(activity);
    }

    /**
     * Getter method for the current SDK version.
     *
     * @return the SDK version
     */
    public static String getVersion()
    {
        return "3.0.10";
    }


    /**
     * Returns false without touching j.a() when the activity is null or READ_PHONE_STATE is not
     * granted, and true once both delegate calls have run.
     */
    public static boolean initialize(Activity activity, String key)
    {
        if(activity == null)
        {
            b.a("Null context");
            return false;
        }
        else if(activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            b.a("Permission denied: " + Manifest.permission.READ_PHONE_STATE);
            return false;
        }
        else {
            // The key goes to the shared j.a() instance with the application context. requestAd
            // later needs j.a().a(activity) to be non-null, and its error text says initialization
            // must come first.
            j.a().a(activity.getApplicationContext(), key);
            if(activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){

                ir.tapsell.sdk.b.f.a(activity.getApplicationContext());
            }
            return true;
        }
    }

    /**
     * Stays false for a null activity or a missing permission, and otherwise takes the result of
     * h.a for the zone.
     */
    public static boolean isAdReadyToShow(Activity activity,String zoneId)
    {
        boolean isAdReady = false;
        if(activity == null)
        {
            b.a("Null context");
        }
        else if(activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            b.a("Permission denied: " + Manifest.permission.READ_PHONE_STATE);
        }
        else{
            isAdReady = h.a(activity.getApplicationContext(), zoneId);
        }
        return isAdReady;
    }


    public static boolean isDebugMode(Activity activity){
        return j.a().b(activity);
    }


    public static void removeCachedAd(TapsellAd ad)
    {
        if(ad!=null && ad.getId()!=null)
        {
            cachedAds.remove(ad.getId());
        }
    }

    public static void removeCachedAdWithId(String adId)
    {
        if(adId!=null )
        {
            cachedAds.remove(adId);
        }
    }

    /**
     * The result reflects only the synchronous checks: true means a RequestAdTask was posted, not
     * that an ad was obtained. Each failure also sends the zoneId and message to e.a().a.
     */
    public static boolean requestAd(Activity activity, String zoneId, boolean cacheOnly)
    {
        boolean ret = true;

        if(activity == null)
        {
            String errorMsg = "Null context";
            b.a(errorMsg);
            e.a().a(zoneId, errorMsg);
            ret = false;
        }
        else
        {


            String clientId = j.a().a(activity);
            if(clientId == null)
            {
                String errorMsg = "Tapsell must be initialized before requesting ad";

                b.a(errorMsg);
                e.a().a(zoneId, errorMsg);
                ret = false;
            }
            else
            {
                // cacheOnly true gives option value 1, and false gives 2.
                TapsellAdRequestOptions requestOptions = new TapsellAdRequestOptions((cacheOnly)?1:2);
                // The permission check is deferred to the task, which runs on the main thread.
                mHandler.post(new RequestAdTask(activity, zoneId, requestOptions));
            }
        }
        return ret;
    }

    /*package*/ static void requestAdWithPermission(final Activity activity, String zoneId, TapsellAdRequestOptions requestOptions) {
        // Example: a zoneId of "" becomes null before the lookup, while a null zoneId passes
        // through unchanged.
        if(zoneId!=null && zoneId.equals("")){
            b.a("Empty zoneId was replaced with null.");
            zoneId = null;
        }
        // A non-null result is handed straight to e.a().a with the zone. A null result starts a
        // fetch through h.a with the same options.
        TapsellAd ad = h.b(activity.getApplicationContext(), zoneId, null);
        if (ad != null)
        {
            b.a("Ad is cached and valid! returning to listener");

            e.a().a(zoneId, ad);
        }
        else
        {
            b.a("Ad is not cached :-( caching new ad");
            h.a(activity.getApplicationContext(), zoneId, requestOptions, null);

        }
        // Posts a Runnable with an empty body to the main handler after either branch.
        mHandler.post(new EmptyTask());
    }

    public static void setAppUserId(Activity activity, String appUserId)
    {
        // There is no null check, so a null activity throws NullPointerException at
        // getApplicationContext.
        j.a().c(activity.getApplicationContext(),appUserId);
    }

    public static void setAutoHandlePermissions(Activity activity, boolean enabled)
    {
        j.a().b(activity.getApplicationContext(),enabled);
    }

    public static void setDebugMode(Activity activity, final boolean debug){
        // The flag goes to b.a and also to j.a().a with the activity itself rather than its
        // application context.
        b.a(debug);
        j.a().a(activity, debug);
    }

    /**
     * Sets a limit for configuration download max usage bandwidth.
     *
     * @param activity the activity object
     * @param bytesPerSecond the maximum allowed bandwidth usage
     */
    public static void setMaxAllowedBandwidthUsage(Activity activity, final long bytesPerSecond)
    {
        if(activity == null)
        {
            b.a("Null activity");
        }
        else{
            // A long argument selects the long overload of h.a. The percentage method passes an
            // int, so the same number lands in a different method.
            h.a(activity.getApplicationContext(), bytesPerSecond);
        }
    }

    /**
     * Sets a limit for configuration download max usage bandwidth as a percentage.
     *
     * @param activity the activity object
     * @param percent the maximum allowed bandwidth usage (in percents)
     */
    public static void setMaxAllowedBandwidthUsagePercentage(Activity activity, final int percent)
    {
        if(activity == null)
        {
            b.a("Null activity");
        }
        else{
            // Example: 50 here reaches the int overload of h.a, while 50L through
            // setMaxAllowedBandwidthUsage reaches the long one.
            h.a(activity.getApplicationContext(), percent);
        }
    }

    public static void showAd(Activity activity, String zoneId, boolean backDisabled, boolean immersiveMode, int rotationMode, boolean showDialog)
    {
        if(activity == null)
        {
            b.a("Null context");
        }
        else if(activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            b.a("Permission denied: " + Manifest.permission.READ_PHONE_STATE);
        }
        else
        {
            // A missing entry yields null, and ShowAdTask then shows nothing.
            final TapsellAd ad = cachedAds.get(zoneId);
            mHandler.post(new ShowAdTask(ad, backDisabled, immersiveMode, rotationMode, showDialog, activity));
        }
    }

/**
 * Captures the show settings so they are applied later on the main thread. Any Throwable is passed
 * to a.a instead of escaping into the main looper.
 */
static final class ShowAdTask implements Runnable {

    ShowAdTask(TapsellAd ad, boolean backDisabled, boolean immersiveMode, int rotationMode, boolean showDialog, Activity activity) {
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
            if (ad != null) {
                // A fresh options object is built on each run from the captured fields.
                TapsellShowOptions showOptions = new TapsellShowOptions();
                showOptions.setBackDisabled(backDisabled);
                showOptions.setImmersiveMode(immersiveMode);
                showOptions.setRotationMode(rotationMode);
                showOptions.setShowDialog(showDialog);

                ad.show(activity, showOptions);
            }

        } catch (Throwable th) {
            a.a(th);
        }
        }
        }

/**
 * Carries one ad request onto the main thread and catches every Throwable, passing it to a.a.
 */
static final class RequestAdTask implements Runnable {

        RequestAdTask(Activity activity, String zoneId, TapsellAdRequestOptions options) {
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
                                // A runtime permission request is attempted only when
                                // j.a().c(activity) is true and the API level is 23 or higher,
                                // where Android grants dangerous permissions at runtime. Otherwise
                                // only the denial message is reported, and unlike requestAd's
                                // failures nothing goes to e.a().a.
                                if(j.a().c(activity)
                                    && Build.VERSION.SDK_INT >= 23)
                                {
                                        // 123 is the request code. The callback keeps this task so
                                        // its activity, zone and options can be reused.
                                        c.a(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 123, null, null, null, null, null, new PermissionCallback(this));
                                }
                                else
                                {
                                        String errorMsg = "Permission denied: " + Manifest.permission.READ_PHONE_STATE;
                                        b.a(errorMsg);
                                }
                        }
                        else
                        {
                                // The permission is already granted, so the request proceeds
                                // directly on the main thread.
                                TapsellExtraPlatforms.requestAdWithPermission(activity , zoneId, options);
                        }
                } catch (Throwable e) {
                        a.a(e);
                }
        }
}

/**
 * Links the outcome of the permission request back to the RequestAdTask that started it.
 */
static class PermissionCallback implements d {
    PermissionCallback(RequestAdTask parent) {
        this.parent = parent;
    }
    final RequestAdTask parent;
    @Override
    public void a() {
        // a() repeats the request with the parent's activity, zone and options, so the empty-zone
        // replacement and the cache lookup happen only at this point.
        TapsellExtraPlatforms.requestAdWithPermission(parent.activity, parent.zoneId, parent.options);
    }

    @Override
    public void b() {
        // b() only reports the denial message. The request is not retried.
        String errorMsg = "Permission denied: " + Manifest.permission.READ_PHONE_STATE;
        b.a(errorMsg);
    }

    @Override
    public void c() {
        // c() likewise reports only a message and leaves the request unfinished.
        String errorMsg = "Invalid permission: " + Manifest.permission.READ_PHONE_STATE;
        b.a(errorMsg);
    }
}

/**
 * No-op Runnable posted by requestAdWithPermission after each request.
 */
static final class EmptyTask implements Runnable {
                @Override
                public void run() {
                }
            }
}
