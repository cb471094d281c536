// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): a banner's size.
package com.mbridge.msdk.out;

public class BannerSize {
    /**
     * All three arguments are dropped here, unlike in Mintegral.
     */
    public BannerSize(int sizeType, int width, int height) { }
}
