/* Stand-in for the video ad SDK (com.google.ads.interactivemedia.v3), an ad service: only the members the ad library calls. */
package com.google.ads.interactivemedia.v3.api;

public class AdsRenderingSettings {
    boolean enablePreloading;
    int loadVideoTimeout;

    public void setEnablePreloading(boolean enablePreloading) {
        this.enablePreloading = enablePreloading;
    }

    public void setLoadVideoTimeout(int loadVideoTimeout) {
        this.loadVideoTimeout = loadVideoTimeout;
    }
}
