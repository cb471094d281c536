// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): the load
// listener of an interstitial ad.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onError(int code, String message);
    void onAdLoaded(PAGInterstitialAd ad);
}
