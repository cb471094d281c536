// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): a banner view.
// load asks the ad server (standin.AdServer) for the placement; the impression comes when the loaded banner
// is on screen.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdServer;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private String placementId;
    private BannerAdListener listener;

    public MBBannerView(Context context) { super(context); }

    public void init(BannerSize size, String placementId, String unitId) {
        this.placementId = placementId;
        ids = new MBridgeIds(placementId, unitId);
    }

    /**
     * Banners never refresh here; Mintegral reloads at this interval.
     */
    public void setRefreshTime(int seconds) { }
    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }
    public void loadFromBid(String bidToken) { load(); }

    public void load() {
        AdServer.load(placementId, () -> {
            setOnClickListener(v -> listener.onClick(ids));
            listener.onLoadSuccessed(ids);
            AdServer.whenOnScreen(this, () -> listener.onLogImpression(ids));
        }, reason -> listener.onLoadFailed(ids, reason));
    }
}
