// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): an advanced
// native ad that draws itself in getAdViewGroup(). load asks the ad server (standin.AdServer) for the
// placement; the impression comes when the view is on screen.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

import standin.AdServer;

public class MBNativeAdvancedHandler {
    private final String placementId;
    private final MBridgeIds ids;
    private final FrameLayout adView;
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.placementId = placementId;
        ids = new MBridgeIds(placementId, unitId);
        adView = new FrameLayout(activity);
    }

    public void setNativeViewSize(int width, int height) {
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
    public void setCloseButtonState(MBMultiStateEnum state) { }
    public void setPlayMuteState(int state) { }
    public void autoLoopPlay(int mode) { }
    public void setViewElementStyle(JSONObject style) { }
    public void setAdListener(NativeAdvancedAdListener listener) { this.listener = listener; }
    public ViewGroup getAdViewGroup() { return adView; }
    public void onResume() { }
    public void onPause() { }
    /**
     * The bid token is ignored here, unlike the SDK; this is plain load().
     */
    public void loadByToken(String bidToken) { load(); }

    public void load() {
        AdServer.load(placementId, () -> {
            adView.setOnClickListener(v -> listener.onClick(ids));
            listener.onLoadSuccessed(ids);
            AdServer.whenOnScreen(adView, () -> listener.onLogImpression(ids));
        }, reason -> listener.onLoadFailed(ids, reason));
    }
}
