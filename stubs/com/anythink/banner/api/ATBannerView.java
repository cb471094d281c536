// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): a banner view. loadAd
// asks the ad server for the placement (ATAdLoad); the banner is shown when on screen, and clicks.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoad;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import standin.AdServer;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;
    private ATAdSourceStatusListener sources;
    private ATAdInfo info;

    public ATBannerView(Context context) { super(context); }

    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public void setBannerAdListener(ATBannerExListener listener) { this.listener = listener; }
    public void setAdSourceStatusListener(ATAdSourceStatusListener sources) { this.sources = sources; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(info); }

    /**
     * Loads once; nothing refreshes here, so onBannerAutoRefreshed never fires, unlike a TopOn
     * banner that can refresh.
     */
    public void loadAd() {
        ATAdLoad.load(placementId, sources, loaded -> {
            info = loaded;
            setOnClickListener(v -> listener.onBannerClicked(loaded));
            listener.onBannerLoaded();
            AdServer.whenOnScreen(this, () -> listener.onBannerShow(loaded));
        }, error -> listener.onBannerFailed(error));
    }
}
