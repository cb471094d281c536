// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): a loaded native ad, shown
// through a NativeView; its impression and clicks go to the loader's AdListener.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdListener;

public class NativeAd {
    final AdListener listener;
    private final MediaContent mediaContent = new MediaContent();

    NativeAd(AdListener listener) { this.listener = listener; }

    public MediaContent getMediaContent() { return mediaContent; }
    /**
     * Always "Open" here; HMS Ads gives the ad's own text.
     */
    public String getCallToAction() { return "Open"; }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
