/* Stand-in for the video ad SDK (com.google.ads.interactivemedia.v3), an ad service: only the members the ad library calls. */
package com.google.ads.interactivemedia.v3.api.player;

/** The app's player of the ad's media file; it tells the end or a failure through the callback. */
public interface VideoAdPlayer {
    void playAd(String url, VideoAdPlayerCallback callback);

    interface VideoAdPlayerCallback {
        void onEnded();

        void onError();
    }
}
