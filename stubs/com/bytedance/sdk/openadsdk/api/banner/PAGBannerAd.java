// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): a banner.
// loadAd (once the SDK has started) asks the ad server (standin.AdServer) for the slot; the banner's view is
// made with the SDK's context and is shown when on screen.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import standin.AdServer;

public class PAGBannerAd {
    private final FrameLayout view;
    private PAGBannerAdInteractionListener listener;

    private PAGBannerAd(Context context) {
        view = new FrameLayout(context);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        AdServer.whenOnScreen(view, () -> { if (listener != null) listener.onAdShowed(); });
    }

    /**
     * The request and its banner size are ignored; Pangle loads that size.
     */
    public static void loadAd(String slot, PAGBannerRequest request, PAGBannerAdLoadListener loadListener) {
        Context context = PAGSdk.getContext();
        if (context == null) { AdServer.later(() -> loadListener.onError(4000, "sdk not initialized")); return; }
        AdServer.load(slot, () -> loadListener.onAdLoaded(new PAGBannerAd(context)),
                reason -> loadListener.onError(AdServer.NO_FILL, reason));
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) { this.listener = listener; }
    public View getBannerView() { return view; }
}
