// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): a
// banner's size.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerSize {
    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);

    /**
     * Width and height are dropped here; in Pangle they set the banner's size.
     */
    public PAGBannerSize(int width, int height) { }
}
