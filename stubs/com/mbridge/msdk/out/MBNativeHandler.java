// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): native ads. load
// asks the ad server (standin.AdServer) for the placement in the properties; registerView makes the given
// view the ad: its impression when on screen, clicks on the click views.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdServer;

public class MBNativeHandler {
    private final String placementId;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        placementId = (String) properties.get("placement_id");
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) { this.listener = listener; }

    public void load() {
        AdServer.load(placementId, () -> listener.onAdLoaded(Collections.singletonList(
                new Campaign("Ad " + placementId, "An ad of placement " + placementId)), 0), listener::onAdLoadError);
    }

    public void registerView(View view, List<View> clickViews, Campaign campaign) {
        for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClick(campaign));
        AdServer.whenOnScreen(view, () -> listener.onLoggingImpression(0));
    }
}
