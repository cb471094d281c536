// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): how native ads are
// requested.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    public static class Builder {
        /**
         * These options are ignored here, unlike in HMS Ads.
         */
        public Builder setChoicesPosition(int position) { return this; }
        public Builder setVideoConfiguration(VideoConfiguration configuration) { return this; }
        public Builder setRequestMultiImages(boolean multi) { return this; }
        public NativeAdConfiguration build() { return new NativeAdConfiguration(); }
    }
}
