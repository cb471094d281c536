// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): the
// listener of a banner on screen.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();
    void onAdClicked();
    void onAdDismissed();
}
