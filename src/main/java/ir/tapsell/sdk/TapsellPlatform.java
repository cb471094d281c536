/*
 * Static entry point for the SDK: initialization, ad URL building, requesting and showing direct
 * ads, consent, user id and debug settings. initializeSdk and initializeAndTrack store the
 * Application and call initializeCore, whose body runs only on the first call. That body sets up
 * crash reporting and the managers at once. Once the advertising id is fetched, it finishes in the
 * background with registration, IabManager setup and a configuration refresh. requestAdWithParams
 * validates on the caller's thread and hands an AdRequest2 to AdManager in the background, while
 * showAd reads the stored ad back, checks it and launches TapsellAdActivity on the main thread.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.TapsellShowListenerManager;
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;

public abstract class TapsellPlatform {
    /**
     * Set true by the first initializeCore call and never reset here; it becomes true before the
     * background part of initialization has run.
     */
    public static boolean initialized = false;
    /**
     * Overwritten by every initialize call, even after initialization has completed.
     */
    public static String tapsellKey;
    public static boolean debugMode;
    /**
     * Created only when the SDK configuration's isIabEnabled is true, either from a cached
     * configuration or after fetching one.
     */
    private static IabManager iabManager;
    /**
     * Set before initializeCore runs, because IabManager creation later reads it.
     */
    private static Application application;

    /**
     * Returns null and logs an error when the SDK is not initialized or extraParams fail
     * validation; otherwise returns the zone's ad URL with encoded platform parameters appended.
     */
    public static String buildRequestUrl(String zoneId, SdkPlatformEnum sdkPlatform, HashMap<String, String> extraParams) {
        String result = null;
        String errorMessage = "";
        if (!initialized) {
            errorMessage = "Tapsell must be initialized before requesting ad";
        } else if (!ExtraParamsValidator.getInstance().isValid(extraParams)) {
            errorMessage = "ExtraParams is not valid.";
        } else {
            String apiUrl = UrlBuilder.buildAdUrl(zoneId);
            try {
                apiUrl += SdkUtils.encodeParams(PlatformParams.create(sdkPlatform, extraParams));
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the error is logged and the zone URL is returned without
                // parameters.
                Logger.error("TapsellPlatformController", e.getMessage(), e);
            }
            result = apiUrl;
            return result;
        }
        Logger.error(errorMessage);
        return result;
    }


    private static void initializeCore(Application application, final String sdkKey, final String tapsellKey) {
        // Assigned before the initialized check, so a repeated call still replaces the key while
        // skipping the rest.
        TapsellPlatform.tapsellKey = tapsellKey;
        if (initialized) return;
        // Installed first, so crashes during the remaining setup already reach the handler.
        SentryManager.getInstance().installHandler(application);
        SdkManager.getInstance().initialize(application);
        SettingsManager.initialize(application, sdkKey);
        // Marked initialized before the background work, so other entry points treat the SDK as
        // initialized while registration is still pending.
        initialized = true;
        // The remaining steps run only after the advertising id fetch calls back, in this order:
        // load the id, register the app key, notify settings, set up IabManager, log, refresh
        // configuration.
        ThreadPool.runInBackground(() -> TapsellAdvertisingIdProvider.fetchAdvertisingId(application.getApplicationContext(),
                () -> {
                    TapsellAdvertisingIdProvider.loadAdvertisingId(application.getApplicationContext());
                    SdkManager.getInstance().registerAppKey(sdkKey, application);
                    SettingsManager.getInstance().onSdkInitialized();
                    setupIab(application);
                    Logger.info(false, "TapsellPlatformController", "Tapsell SDK v. " + getVersion() + " initialized successfully.");
                    SdkUtils.refreshConfiguration();
        }));
    }

    /**
     * The last argument is the error reporting key, set after core initialization; a null
     * application is logged and ignored.
     */
    public static void initializeSdk(Application application, final String sdkKey, final String tapsellKey, String key) {
        if (application == null) {
            Logger.error("Context is Null");
            return;
        }
        TapsellPlatform.application = application;
        initializeCore(application, sdkKey, tapsellKey);
        setErrorReportingKey(key);
    }

    /**
     * With no configuration available yet, one is fetched and the IabManager decision is made in
     * the fetch callback; otherwise the cached isIabEnabled flag decides now.
     */
    private static void setupIab(Context context) {
        SdkConfigurationResponseModel sdkConfig = SdkUtils.getSdkConfiguration();
        if (sdkConfig == null) {
            fetchConfiguration(context, SettingsManager.getInstance().getAppKey());
        } else {
            if (sdkConfig.isIabEnabled()) {
                // Built from the stored application rather than the context passed in.
                iabManager = new IabManager(application);
            }
        }
    }


    private static void fetchConfiguration(final Context context, String key) {
        // Errors and network failures are ignored, so no configuration is saved and no IabManager
        // is created on that path.
        ApiClient.getSdkConfiguration(key, context, new ApiCallback<SdkConfigurationResponseModel, DefaultErrorModel>() {
            @Override
            public void onError(Call<SdkConfigurationResponseModel> call, DefaultErrorModel error) {
            }

            @Override
            public void onSuccess(Call<SdkConfigurationResponseModel> call, SdkConfigurationResponseModel response) {
                SdkManager.getInstance().saveConfiguration(response, context);
                SdkManager.getInstance().applyConfiguration();
                SdkManager.getInstance().setLocationDisabled(response.getDisableLocation(), context);
                SdkUtils.refreshConfiguration();
                if (response.isIabEnabled()) {
                    iabManager = new IabManager(application);
                }
            }

            @Override
            public void onFailure(Call<SdkConfigurationResponseModel> call, Throwable t) {
            }
        });
    }

    public static void requestAd(Context context, String zoneid, TapsellAdRequestOptions options, TapsellAdRequestListener adRequestCallback) {
        // Same as requestAdWithParams with no extra parameters.
        requestAdWithParams(context, zoneid, null, options, adRequestCallback);
    }


    /**
     * Only a null context is rejected on the caller's thread; every other outcome is reported on
     * the UI thread or by starting the ad activity.
     */
    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions showOptions, TapsellAdShowListener callback) {
        if (context == null) {
            Logger.error("TapsellPlatformController", "Context is null.");
            if (callback != null) {
                callback.onError("Context is null.");
            }
            return;
        }
        ThreadPool.runInBackground(() -> {
                AdManager manager = AdManager.getInstance(context);
                // Load state 1 matches the value passed to AdManager.requestAd and the LOAD_STATE
                // extra set below.
                TapsellAd ad = (TapsellAd) manager.getAd(zoneId, adId, 1);
                if (!isAdValid(ad)) {
                    Logger.error("TapsellPlatformController", "Ad is Expired/Invalid.");
                    ThreadPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onError("Ad is Expired/Invalid.");
                        }
                    });
                    return;
                } else if (ad.getAdSuggestion().isDoingReported()) {
                    Logger.error("TapsellPlatformController", "Ad is already shown.");
                    ThreadPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onError("Ad is already shown.");
                        }
                    });
                    return;
                }

                // A missing or unsupported creative falls through to the error branch below
                // without reportAdIsDoing being called.
                if (ad.getAdSuggestion().getCreative() != null && ad.getAdSuggestion().getCreative().isSupported()) {
                    ad.getAdSuggestion().reportAdIsDoing(context);
                    // The callback is subscribed under the suggestion id, then the opened notice
                    // goes out before the activity starts.
                    TapsellShowListenerManager.getInstance().subscribeAdShowCallbacks(ad.getAdSuggestion().getSuggestionId().toString(), callback);
                    Logger.info(false, "TapsellPlatformController", "Showing Ad");
                    TapsellShowListenerManager.getInstance().notifyAdOpened(ad);
                    final Intent launcher = new Intent(context, TapsellAdActivity.class);
                    // Extras are read back by key, so the key strings must stay exactly as
                    // written, casing included; the optional dialog and toast values are added
                    // only when non-null.
                    launcher.putExtra("ROTATION_MODE", showOptions.getRotationMode());
                    launcher.putExtra("IMMERSIVE_MODE", showOptions.isImmersiveMode());
                    launcher.putExtra("BACK_DISABLED", showOptions.isBackDisabled());
                    launcher.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON", showOptions.isVideoBannerDeviceBackButton());
                    launcher.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON_START_DURATION", showOptions.getVideoBannerDeviceBackButtonStartDuration());
                    launcher.putExtra("SHOW_DIALOG", showOptions.isShowDialog());

                    if (showOptions.getWarnBackPressedDialogTitle() != null) {
                        launcher.putExtra("BACK_DIAlOG_TITLE", showOptions.getWarnBackPressedDialogTitle());
                    }

                    if (showOptions.getWarnBackPressedDialogTitleTextColor() != null) {
                        launcher.putExtra("BACK_DIAlOG_TITLE_TEXT_COLOR", showOptions.getWarnBackPressedDialogTitleTextColor());
                    }

                    if (showOptions.getWarnBackPressedDialogMessage() != null) {
                        launcher.putExtra("BACK_DIAlOG_MESSAGE", showOptions.getWarnBackPressedDialogMessage());
                    }

                    if (showOptions.getWarnBackPressedDialogMessageTextColor() != null) {
                        launcher.putExtra("BACK_DIAlOG_MESSAGE_TEXT_COLOR", showOptions.getWarnBackPressedDialogMessageTextColor());
                    }

                    if (showOptions.getWarnBackPressedDialogPositiveButtonText() != null) {
                        launcher.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT", showOptions.getWarnBackPressedDialogPositiveButtonText());
                    }

                    if (showOptions.getWarnBackPressedDialogNegativeButtonText() != null) {
                        launcher.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT", showOptions.getWarnBackPressedDialogNegativeButtonText());
                    }

                    if (showOptions.getWarnBackPressedDialogPositiveButtonBackgroundResId() != null) {
                        launcher.putExtra("BACK_DIAlOG_BTN_POSITIVE_BACKGROUND_RES_ID", showOptions.getWarnBackPressedDialogPositiveButtonBackgroundResId());
                    }

                    if (showOptions.getWarnBackPressedDialogNegativeButtonBackgroundResId() != null) {
                        launcher.putExtra("BACK_DIAlOG_BTN_NEGATIVE_BACKGROUND_RES_ID", showOptions.getWarnBackPressedDialogNegativeButtonBackgroundResId());
                    }

                    if (showOptions.getWarnBackPressedDialogPositiveButtonTextColor() != null) {
                        launcher.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT_COLOR", showOptions.getWarnBackPressedDialogPositiveButtonTextColor());
                    }

                    if (showOptions.getWarnBackPressedDialogNegativeButtonTextColor() != null) {
                        launcher.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT_COLOR", showOptions.getWarnBackPressedDialogNegativeButtonTextColor());
                    }

                    if (showOptions.getWarnBackPressedDialogBackgroundResId() != null) {
                        launcher.putExtra("BACK_DIAlOG_BACKGROUND_RES_ID", showOptions.getWarnBackPressedDialogBackgroundResId());
                    }

                    if (showOptions.getBackDisabledToastMessage() != null) {
                        launcher.putExtra("BACK_DISABLED_TOAST_MESSAGE", showOptions.getBackDisabledToastMessage());
                    }
                    launcher.putExtra("ZONE_ID", zoneId);
                    launcher.putExtra("AD_ID", adId);
                    launcher.putExtra("LOAD_STATE", 1);
                    // Posted to the main looper because this code runs on a background thread; a
                    // context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                    // activity.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!(context instanceof Activity)) {
                                launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(launcher);
                        }
                    });
                } else {
                    Logger.error("TapsellPlatformController", "This type of ad is not supported with this version of sdk.");
                    ThreadPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError("This type of ad is not supported with this version of sdk.");
                            }
                        }
                    });
                }
        });
    }

    /**
     * Checks run in this order on the caller's thread: initialized flag, context, stored app key,
     * zone id, extra params. The first failure is logged, passed to callback.onError when a
     * callback exists, and ends the call. Results after that arrive through the listener stored in
     * the request.
     */
    public static void requestAdWithParams(final Context context, final String zoneId, final HashMap<String, String> extraParams, final TapsellAdRequestOptions requestOptions, final TapsellAdRequestListener callback) {
        if (!initialized) {
            Logger.error("Tapsell must be initialized before requesting ad");
            if (callback != null)
                callback.onError("Tapsell must be initialized before requesting ad");
            return;
        }
        if (context == null) {
            Logger.error("context is null");
            if (callback != null)
                callback.onError("context is null");
            return;
        }
        if (SettingsManager.getInstance().getAppKey().isEmpty()) {
            Logger.error("Tapsell must be initialized before requesting ad");
            if (callback != null)
                callback.onError("Tapsell must be initialized before requesting ad");
            return;
        }
        if (zoneId == null || zoneId.isEmpty()) {
            Logger.error("zoneId is invalid.");
            if (callback != null)
                callback.onError("zoneId is invalid.");
            return;
        }
        if (!ExtraParamsValidator.getInstance().isValid(extraParams)) {
            Logger.error("ExtraParams is not valid.");
            if (callback != null) {
                callback.onError("ExtraParams is not valid.");
            }
            return;
        }


        ThreadPool.runInBackground(new Runnable() {
            @Override
            public void run() {
                TapsellAdRequestOptions options = requestOptions;
                // Missing options fall back to a default TapsellAdRequestOptions, which supplies
                // the cache type and platform.
                if (options == null) {
                    options = new TapsellAdRequestOptions();
                }

                AdRequest2 adRequest = new AdRequest2.Builder()
                        .setListener(callback)
                        .setZoneId(zoneId)
                        .setAdType(AdTypeEnum.DIRECT_AD)
                        .setCacheType(options.getCacheType())
                        .setSdkPlatform(options.getSdkPlatform())
                        .setExtraParams(extraParams)
                        .build();

                AdManager manager = AdManager.getInstance(context);
                manager.requestAd(adRequest, 1);
            }
        });
    }

    public static void setUserConsent(Context context, boolean value) {
        // SdkManager is initialized with the application context before consent is stored; the
        // consent value also switches debug logging on or off.
        Context actualContext = context.getApplicationContext();
        SdkManager.getInstance().initialize(actualContext);
        SdkManager.getInstance().setUserConsent(context, value);
        Logger.setDebugEnabled(value);
    }

    public static void setUserId(String userId) {
        SdkManager.getInstance().setUserId(userId);
    }

    /**
     * Before initialization the flag is only stored; afterwards SettingsManager is told of the
     * change.
     */
    static void setDebug(boolean debug) {
        debugMode = debug;
        if (initialized) {
            SettingsManager.getInstance().onDebugModeChanged();
        }
    }

    private static void reportStackTrace(StackTraceElement[] stackTraceElements) {
        CrashReporter.getInstance().reportStackTrace(stackTraceElements);
    }

    /**
     * Valid when a suggestion exists and either has no expiration time or was cached no longer ago
     * than that time. For example, cacheTime 1,000,000 with expiration 60,000 stays valid while
     * now is at most 1,060,000 ms, the boundary included. An expiration with no cache time counts
     * as invalid.
     */
    public static boolean isAdValid(TapsellAd ad) {
        if (ad == null) return false;
        else if (ad.getAdSuggestion() == null) return false;
        else if (ad.getAdSuggestion().getExpirationTimeInMillis() == null) return true;
        else if (ad.getCacheTime() == null) return false;
        else {
            return ((ad.getCacheTime() + ad.getAdSuggestion().getExpirationTimeInMillis()) >= Calendar.getInstance().getTimeInMillis());
        }
    }

    public static String getVersion() {
        // Reported in the initialization log line.
        return "4.9.4";
    }


    /**
     * tapsellKey goes in as the sdk key and tapsellErrorReporterKey as the stored tapsellKey.
     * Unlike initializeSdk, no error reporting key is set, and the current thread's stack trace is
     * sent to CrashReporter after core setup.
     */
    public static void initializeAndTrack(Application application, String tapsellKey, String tapsellErrorReporterKey) {
        if (application.getApplicationContext() == null) {
            Logger.error("Context is Null");
            return;
        }
        TapsellPlatform.application = application;
        initializeCore(application, tapsellKey, tapsellErrorReporterKey);
        reportStackTrace(Thread.currentThread().getStackTrace());
    }

    private static void setErrorReportingKey(String errorKey) {
        CrashReporter.getInstance().setKey(errorKey);
    }

    public static boolean isServiceAvailable(Context context) {
        return SdkManager.getInstance().isServiceAvailable(context);
    }

}
