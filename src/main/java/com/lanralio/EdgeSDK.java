package com.lanralio;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lanralio.helper.ApplicationHolder;
import com.lanralio.impl.data.DeviceInfo;
import com.lk.mkz.t.adgroups.nativeview.AdGroupManager;
import com.lk.mkz.t.adgroups.nativeview.DebugToggleReceiver;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK初始化类。
 *
 */
public class EdgeSDK {
    private static final AtomicBoolean isInit = new AtomicBoolean(false);
    private static Context context;

    public static Context getContext() {
        return context == null ? ApplicationHolder.getInstance().getApplication() : context;
    }

    public static String getSdkVersion() {
        return StringDecoder.decode("", "");
    }

    public EdgeSDK() {
    }

    /**
     *
     * 初始化AdGroup SDK。
     * @param context Android 上下文，推荐传入Application对象，避免内存泄露。
     * @return true：SDK初始化成功
     *         false：SDK重复初始化，请勿重复执行初始化操作
     *
     */
    public static boolean init(Context context) {
        boolean result = false;
        if (isInit.compareAndSet(false, true)) {
            EdgeSDK.context = context;
            result = true;
            DebugToggleReceiver.registerToggleReceiver(context);
            AdGroupManager.init(context);
            DeviceInfo.initIdentifiers(context);
        }
        return result;
    }

    public static JSONObject report(@Nullable Context context, @Nullable JSONObject params, String adTye)
            throws JSONException {
        String appName = UUID.randomUUID().toString();
        JSONObject data = DeviceInfo.buildAdJson(context, appName, "", "", 0, 0, "", adTye);
        if (params != null && params.length() > 0) {
            Iterator<String> iterators = params.keys();
            while (iterators.hasNext()) {
                String key = iterators.next();
                try {
                    data.put(key, params.optString(key, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        DeviceInfo.postJson(data);
        return data;
    }
}
