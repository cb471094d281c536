// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): how native video ads
// play.
package com.huawei.hms.ads;

public class VideoConfiguration {
    public static class Builder {
        /**
         * Muting is ignored here, unlike in HMS Ads.
         */
        public Builder setStartMuted(boolean muted) { return this; }
        public VideoConfiguration build() { return new VideoConfiguration(); }
    }
}
