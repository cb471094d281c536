/* Stand-in for the video ad SDK (com.google.ads.interactivemedia.v3), an ad service: only the members the ad library calls. */
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

    /**
     * Both times are dropped here; the IMA SDK keeps them.
     */
    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
    }
}
