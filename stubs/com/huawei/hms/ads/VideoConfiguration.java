// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): how native video ads
// play.
package com.huawei.hms.ads;

public class VideoConfiguration {
    final boolean startMuted;

    VideoConfiguration(boolean startMuted) { this.startMuted = startMuted; }

    public static class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean muted) { startMuted = muted; return this; }
        public VideoConfiguration build() { return new VideoConfiguration(startMuted); }
    }
}
