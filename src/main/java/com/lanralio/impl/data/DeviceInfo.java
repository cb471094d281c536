package com.lanralio.impl.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.lk.mkz.t.adgroups.ad.AdRequest;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lk.mkz.adgroups.helper.net.HttpClient;
import com.lk.mkz.adgroups.helper.net.JsonRequest;
import com.lk.mkz.adgroups.helper.net.Response2;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lk.mkz.adgroups.impl.PayloadDecoder;
import com.lk.mkz.adgroups.impl.RequestProcessorException;
import com.lk.mkz.adgroups.impl.RequestSplitter;
import com.lk.mkz.t.adgroups.impl.utils.MacUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    private static final String TAG = com.lanralio.StringDecoder.decode("", "");

    private static String deviceId = "";
    private static String androidId = "";
    private static String appName = "";
    private static String simOperator = "";
    private static String simCountry = "";
    private static String advertisingId = "";

    static String userAgent;

    public static String getEmptyValue(Context context) {
        return "";
    }

    public static String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        userAgent = System.getProperty(com.lanralio.StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        // Falls back to a static WebSettings method looked up by reflection
        try {
            Method methodGetDefaultUserAgent = WebSettings.class.getMethod(com.lanralio.StringDecoder.decode("", ""), Context.class);
            if (methodGetDefaultUserAgent != null) {
                userAgent = (String) methodGetDefaultUserAgent.invoke(null, context);
                return userAgent;
            }
            return userAgent;
        } catch (Exception e) {
            return userAgent;
        }
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static void initIdentifiers(Context context) {
        if (TextUtils.isEmpty(androidId)) {
            getDeviceId2(context);
            fetchAdvertisingId(context);
            getAndroidId(context);
        }
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static GeoLocation getLocation(Context context) throws IOException {
        Log.i(TAG, com.lanralio.StringDecoder.decode("", ""));
        if (ActivityCompat.checkSelfPermission(context, com.lanralio.StringDecoder.decode("", "")) != 0) {
            Log.i(TAG, com.lanralio.StringDecoder.decode("", ""));
            return GeoLocation.UNKNOWN;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(com.lanralio.StringDecoder.decode("", ""));
        Criteria criteria = new Criteria();
        criteria.setAccuracy(2);
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) {
            return GeoLocation.UNKNOWN;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        GeoLocation geoLocation = GeoLocation.UNKNOWN;
        Log.i(TAG, com.lanralio.StringDecoder.decode("", "") + location);
        if (location != null) {
            geoLocation = new GeoLocation();
            geoLocation.location = location;
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    geoLocation.address = addresses.get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return geoLocation;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(com.lanralio.StringDecoder.decode("", ""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return networkInfo.getType();
        }
        return -1;
    }

    public static void fetchAdvertisingId(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info advertisingIdInfo = null;
                try {
                    advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (IOException e) {
                    Log.e(com.lanralio.StringDecoder.decode("", ""), com.lanralio.StringDecoder.decode("", ""));
                } catch (GooglePlayServicesNotAvailableException e2) {
                    Log.e(com.lanralio.StringDecoder.decode("", ""), com.lanralio.StringDecoder.decode("", ""));
                } catch (Exception e3) {
                    Log.e(com.lanralio.StringDecoder.decode("", ""), com.lanralio.StringDecoder.decode("", "") + e3.toString());
                }
                if (advertisingIdInfo != null) {
                    String id = advertisingIdInfo.getId();
                    Log.w(com.lanralio.StringDecoder.decode("", ""), com.lanralio.StringDecoder.decode("", "") + id);
                    advertisingId = id;
                }
            }
        }).start();
    }

    public static String getSimCountry(Context context) {
        if (TextUtils.isEmpty(simCountry)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(com.lanralio.StringDecoder.decode("", ""));
            try {
                simCountry = telephonyManager.getSimCountryIso().toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return simCountry;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getDeviceId2(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    int state = context.checkSelfPermission(com.lanralio.StringDecoder.decode("", ""));
                    if (state == 0) {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(com.lanralio.StringDecoder.decode("", ""));
                        deviceId = telephonyManager.getDeviceId();
                    }
                }
                return deviceId;
            } catch (Exception e) {
                return "";
            }
        }
        return deviceId;
    }

    public static void reportEvent(final com.lanralio.AdRequest2 adRequest2, final String errMsg) {
        reportAsync(adRequest2, 0, null, errMsg);
    }

    public static void reportAsync(final com.lanralio.AdRequest2 adRequest2, final int errCode, final String errName, final String errMsg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject errorObj = buildErrorJson(adRequest2, errCode, errName, errMsg);
                    postJson(errorObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static JSONObject buildErrorJson(com.lanralio.AdRequest2 adRequest2, int errCode, String errName, String errMsg) throws JSONException {
        JSONObject errorObj = new JSONObject();
        Context context = adRequest2.getContext();
        long reportTimeMs = System.currentTimeMillis();
        errorObj.put(com.lanralio.StringDecoder.decode("", ""), adRequest2.getRequestId());
        errorObj.put(com.lanralio.StringDecoder.decode("", ""), adRequest2.getAdType());
        errorObj.put(com.lanralio.StringDecoder.decode("", ""), errMsg);
        errorObj.put(com.lanralio.StringDecoder.decode("", ""), adRequest2.getAdUnitId());
        errorObj.put(com.lanralio.StringDecoder.decode("", ""), adRequest2.getPlatformType());
        errorObj.put(com.lanralio.StringDecoder.decode("", ""), 1);
        errorObj.put(com.lanralio.StringDecoder.decode("", ""), reportTimeMs);
        errorObj.put(com.lanralio.StringDecoder.decode("", ""), 1);
        if (errName != null) {
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), errCode);
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), errName);
        }
        try {
            // Device id falls back to the advertising id, then to the Android id
            String deviceId1 = getDeviceId2(context);
            if (TextUtils.isEmpty(deviceId1)) {
                deviceId1 = getAdvertisingId();
            }
            if (TextUtils.isEmpty(deviceId1)) {
                deviceId1 = getAndroidId(context);
            }
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), deviceId1);
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), getAndroidId(context));
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), getAdvertisingId());
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), getEmptyValue(context));
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), context.getPackageName());
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), getVersionName(context));
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), deviceId1);
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), Build.BRAND);
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), Build.MODEL);
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), getSimCountry(context));
            String version = Build.VERSION.RELEASE;
            if (version.length() == 1) {
                version += com.lanralio.StringDecoder.decode("", "");
            }
            if (version.length() == 3) {
                version += com.lanralio.StringDecoder.decode("", "");
            }
            errorObj.put(com.lanralio.StringDecoder.decode("", ""), version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorObj;
    }

    public static JSONObject buildRequestJson(AdRequest request) {
        Context context = request.getContext();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), request.getAd().getCodeId());
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), 1);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), request.getAd().getAdType());
            String pkgName = context.getPackageName();
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), pkgName);
            String deviceId = getDeviceId2(context);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), deviceId);
            String macAddress = MacUtils.getMacAddress(context);
            int screenWidth = getScreenWidth(context);
            int screenHeight = getScreenHeight(context);
            String osVersion = getOsVersion();
            String userAgent = getUserAgent(context);
            String androidId = getAndroidId(context);
            String advertisingId = getAdvertisingId();
            float densityDpi = getDensityDpi(context);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), macAddress);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), androidId);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), userAgent);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), Build.MODEL);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), Build.MANUFACTURER);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), Build.BRAND);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), screenWidth);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), screenHeight);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), osVersion);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), densityDpi);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), advertisingId);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), getAdvertisingId());
            String co = getSimCountry(context);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), co);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static JSONObject buildEventJson(Context context, String adSource, int group) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), adSource);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), 1);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), group);
            String pkgName = context.getPackageName();
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), pkgName);
            String deviceid2 = getDeviceId2(context);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), deviceid2);
            String macAddress = MacUtils.getMacAddress(context);
            int screenWidth = getScreenWidth(context);
            int screenHeight = getScreenHeight(context);
            String osVersion = getOsVersion();
            String userAgent = getUserAgent(context);
            String androidId = getAndroidId(context);
            String advertisingId = getAdvertisingId();
            float densityDpi = getDensityDpi(context);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), macAddress);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), androidId);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), userAgent);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), Build.MODEL);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), Build.MANUFACTURER);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), Build.BRAND);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), screenWidth);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), screenHeight);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), osVersion);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), densityDpi);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), advertisingId);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), getAdvertisingId());
            String co = getSimCountry(context);
            jsonObject.put(com.lanralio.StringDecoder.decode("", ""), co);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), com.lanralio.StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "";
        }
        return androidId;
    }

    // Extends one- and three-character release strings with fixed suffixes
    public static String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        if (version.length() == 1) {
            version += com.lanralio.StringDecoder.decode("", "");
        }
        if (version.length() == 3) {
            return version + com.lanralio.StringDecoder.decode("", "");
        }
        return version;
    }

    public static JSONObject buildReportJson(Context context, JSONObject obj, String errMsg) throws JSONException {
        JSONObject jsonObject = buildErrorJson(new com.lanralio.AdRequest2(context), 0, null, errMsg);
        if (obj != null && obj.length() > 0) {
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    jsonObject.put(key, obj.optString(key, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return postJson(jsonObject);
    }

    // Returns the posted object when the server answered, otherwise null
    public static JSONObject postJson(JSONObject obj) {
        try {
            String url = EndpointConfig.INSTANCE.getSecondaryUrl();
            Logger.info(TAG, com.lanralio.StringDecoder.decode("", ""), url);
            Logger.info(TAG, com.lanralio.StringDecoder.decode("", "") + obj.toString(4));
            com.lk.mkz.adgroups.helper.net.BaseRequest2 baseRequest = JsonRequest.create(url, obj);
            baseRequest.setEnabled(false);
            Future<Response2> future = HttpClient.DEFAULT_PROVIDER.getClient().submit(baseRequest, HttpClient.Priority.HIGH);
            Response2 response = future.get();
            String json = response.getString();
            Logger.prefixedInfo(TAG, com.lanralio.StringDecoder.decode("", ""), json);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            String decoded = PayloadDecoder.decode(json);
            JSONObject resObj = new JSONObject(decoded);
            Logger.prefixedInfo(TAG, com.lanralio.StringDecoder.decode("", ""), resObj.toString(4));
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.prefixedInfo(TAG, com.lanralio.StringDecoder.decode("", ""), Log.getStackTraceString(e));
        }
        return null;
    }

    public static void requestAd(AdRequest request) {
        AppExecutors.executeCached(new Runnable() {
            @Override
            public void run() {
                JSONObject requestJson = buildRequestJson(request);
                request.requestParams = requestJson;
                String requestUrl = EndpointConfig.INSTANCE.getFallbackUrl();
                Logger.info(com.lanralio.StringDecoder.decode("", ""), com.lanralio.StringDecoder.decode("", ""), requestUrl);
                try {
                    Logger.info(com.lanralio.StringDecoder.decode("", ""), com.lanralio.StringDecoder.decode("", ""), requestJson.toString(4));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                com.lk.mkz.adgroups.helper.net.BaseRequest2 baseRequest = JsonRequest.create(requestUrl, requestJson);
                baseRequest.setEnabled(false);
                Future<Response2> future = HttpClient.DEFAULT_PROVIDER.getClient().submit(baseRequest, HttpClient.Priority.HIGH);
                try {
                    Response2 response = future.get();
                    String json = response.getString();
                    Logger.prefixedInfo(com.lanralio.StringDecoder.decode("", ""), com.lanralio.StringDecoder.decode("", ""), json);
                    if (TextUtils.isEmpty(json)) {
                        notifyError(request, 104, com.lanralio.StringDecoder.decode("", ""));
                    } else {
                        String decoded = com.lanralio.impl.data.SecureCipher.decryptString(json);
                        try {
                            JSONObject resObj = new JSONObject(decoded);
                            Logger.prefixedInfo(com.lanralio.StringDecoder.decode("", ""), com.lanralio.StringDecoder.decode("", ""), resObj.toString(4));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(decoded)) {
                            AdGroupConfig2 config = AdGroupConfig2.fromJson(decoded);
                            request.adSourceConfigList = config;
                            String groupName = config.getGroupName();
                            if (com.lanralio.StringDecoder.decode("", "").equals(groupName)) {
                                try {
                                    new RequestSplitter().start(request);
                                } catch (RequestProcessorException e) {
                                    e.printStackTrace();
                                    notifyError(request, 101, e.getMessage());
                                }
                            } else {
                                notifyError(request, 102, com.lanralio.StringDecoder.decode("", ""));
                            }
                        } else {
                            notifyError(request, 101, com.lanralio.StringDecoder.decode("", ""));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    com.lk.mkz.t.adgroups.helper.logger.Logger.prefixedInfo(com.lanralio.StringDecoder.decode("", ""), com.lanralio.StringDecoder.decode("", ""), Log.getStackTraceString(e));
                    notifyError(request, 101, e.getMessage());
                }
            }
        });
    }

    public static JSONObject buildAdJson(Context context, String requestId, String adUnitId, String adSource, int adType, int priority, String source, String errMsg) throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put(com.lanralio.StringDecoder.decode("", ""), requestId);
        jsonObj.put(com.lanralio.StringDecoder.decode("", ""), adUnitId);
        jsonObj.put(com.lanralio.StringDecoder.decode("", ""), errMsg);
        jsonObj.put(com.lanralio.StringDecoder.decode("", ""), adSource);
        jsonObj.put(com.lanralio.StringDecoder.decode("", ""), adType);
        jsonObj.put(com.lanralio.StringDecoder.decode("", ""), 1);
        long reportTimeMs = System.currentTimeMillis();
        jsonObj.put(com.lanralio.StringDecoder.decode("", ""), reportTimeMs);
        jsonObj.put(com.lanralio.StringDecoder.decode("", ""), 1);
        if (source != null) {
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), priority);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), source);
        }
        try {
            String deviceid2 = DeviceInfo.getDeviceId2(context);
            if (TextUtils.isEmpty(deviceid2)) {
                deviceid2 = getAdvertisingId();
            }
            if (TextUtils.isEmpty(deviceid2)) {
                deviceid2 = DeviceInfo.getAndroidId(context);
            }
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), deviceid2);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), DeviceInfo.getAndroidId(context));
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), DeviceInfo.getAdvertisingId());
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), DeviceInfo.getEmptyValue(context));
            String pkgName = context.getPackageName();
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), pkgName);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), DeviceInfo.getVersionName(context));
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), deviceid2);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), Build.BRAND);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), Build.MODEL);
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), DeviceInfo.getSimCountry(context));
            String osVersion = Build.VERSION.RELEASE;
            if (osVersion.length() == 1) {
                osVersion += com.lanralio.StringDecoder.decode("", "");
            }
            if (osVersion.length() == 3) {
                osVersion += com.lanralio.StringDecoder.decode("", "");
            }
            jsonObj.put(com.lanralio.StringDecoder.decode("", ""), osVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    private static void notifyError(AdRequest request, int errCode, String errMsg) {
        request.notifyError(errCode, errMsg);
    }
}
