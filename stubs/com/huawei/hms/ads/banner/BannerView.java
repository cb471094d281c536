// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): a banner view. loadAd
// asks the ad server (standin.AdServer) for the ad id; the impression comes when the loaded banner is on
// screen.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

import standin.AdServer;

public class BannerView extends FrameLayout {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) { super(context); }

    public void setAdId(String adId) { this.adId = adId; }
    /**
     * The size is ignored here; HMS Ads sizes the banner by it.
     */
    public void setBannerAdSize(BannerAdSize size) { }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdParam param) {
        AdServer.load(adId, () -> {
            setOnClickListener(v -> listener.onAdClicked());
            listener.onAdLoaded();
            AdServer.whenOnScreen(this, listener::onAdImpression);
        }, reason -> listener.onAdFailed(AdServer.NO_FILL));
    }
}
