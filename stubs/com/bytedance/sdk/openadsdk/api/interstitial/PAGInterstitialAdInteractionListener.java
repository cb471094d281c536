// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): the
// listener of an interstitial ad while it shows.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();
    void onAdClicked();
    void onAdDismissed();
}
