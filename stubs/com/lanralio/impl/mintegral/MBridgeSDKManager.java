// Stand-in for the Mintegral SDK's (com.mbridge.msdk, an ad service that cannot be had here) start-up
// manager, which the Mintegral adapters reach in their own package:
// getInstance() is the one instance, init(...) starts the SDK with an app id and key and answers the
// listener (success with the id and key, or the error), createRewardVideoHandler(...) makes a rewarded video handler.
package com.lanralio.impl.mintegral;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBRewardVideoHandler;

import java.util.Map;

import standin.AdServer;

public class MBridgeSDKManager {
    private static final MBridgeSDKManager instance = new MBridgeSDKManager();

    public static MBridgeSDKManager getInstance() { return instance; }

    public void init(Context context, String appId, String appKey, boolean forceInit,
                     Map<String, String> settings, InitListener listener) {
        AdServer.later(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                listener.onInitFail("app id or key is empty");
            } else {
                listener.onInitSuccess(appId, appKey);
            }
        });
    }

    public MBRewardVideoHandler createRewardVideoHandler(Context context, String placementId, String unitId) {
        return new MBRewardVideoHandler(context, placementId, unitId);
    }

    public interface InitListener {
        void onInitSuccess(String appId, String appKey);
        void onInitFail(String error);
    }
}
