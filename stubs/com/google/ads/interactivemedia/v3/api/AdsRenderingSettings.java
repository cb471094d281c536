/* Stand-in for the video ad SDK (com.google.ads.interactivemedia.v3), an ad service: only the members the ad library calls. */
package com.google.ads.interactivemedia.v3.api;

public class AdsRenderingSettings {
    /**
     * Preloading and the load timeout are ignored here, unlike in the IMA SDK.
     */
    public void setEnablePreloading(boolean enablePreloading) {
    }

    public void setLoadVideoTimeout(int loadVideoTimeout) {
    }
}
