// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): the loader of native ads.
// loadAd asks the ad server (standin.AdServer) for the ad id and hands the ad to the loaded listener.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

import standin.AdServer;

public class NativeAdLoader {
    private final Builder builder;

    NativeAdLoader(Builder builder) { this.builder = builder; }

    public void loadAd(AdParam param) {
        AdListener listener = builder.listener;
        AdServer.load(builder.adId, () -> {
            builder.loadedListener.onNativeAdLoaded(new NativeAd(listener));
            listener.onAdLoaded();
        }, reason -> listener.onAdFailed(AdServer.NO_FILL));
    }

    public static class Builder {
        final String adId;
        NativeAd.NativeAdLoadedListener loadedListener;
        AdListener listener = new AdListener();

        public Builder(Context context, String adId) { this.adId = adId; }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener l) { loadedListener = l; return this; }
        public Builder setAdListener(AdListener l) { listener = l; return this; }
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) { return this; }
        public NativeAdLoader build() { return new NativeAdLoader(this); }
    }
}
