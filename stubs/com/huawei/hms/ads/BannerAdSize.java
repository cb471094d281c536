// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): a banner's size.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_320_50 = new BannerAdSize(320, 50);
    /**
     * The size is dropped here; HMS Ads keeps its width and height.
     */
    public BannerAdSize(int width, int height) { }
}
