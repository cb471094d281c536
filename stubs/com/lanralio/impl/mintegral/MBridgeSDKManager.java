// Stand-in for the Mintegral SDK's (com.mbridge.msdk, an ad service that cannot be had here) start-up
// manager, which the Mintegral adapters reach in their own package under the SDK's obfuscated names:
// uuuOuuuuuo() is the one instance, uuuuOuuuuuuo(...) starts the SDK with an app id and key and answers the
// listener (success with the id and key, or the error), uuuOuuuuuou(...) makes a rewarded video handler.
package com.lanralio.impl.mintegral;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBRewardVideoHandler;

import java.util.Map;

import standin.AdServer;

public class MBridgeSDKManager {
    private static final MBridgeSDKManager instance = new MBridgeSDKManager();

    public static MBridgeSDKManager uuuOuuuuuo() { return instance; }

    public void uuuuOuuuuuuo(Context context, String appId, String appKey, boolean forceInit,
                             Map<String, String> settings, uuuOuuuuuo listener) {
        AdServer.later(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                listener.uuuuOuuuuuuo("app id or key is empty");
            } else {
                listener.uuuuOuuuuuuo(appId, appKey);
            }
        });
    }

    public MBRewardVideoHandler uuuOuuuuuou(Context context, String placementId, String unitId) {
        return new MBRewardVideoHandler(context, placementId, unitId);
    }

    public interface uuuOuuuuuo {
        void uuuuOuuuuuuo(String appId, String appKey);
        void uuuuOuuuuuuo(String error);
    }
}
