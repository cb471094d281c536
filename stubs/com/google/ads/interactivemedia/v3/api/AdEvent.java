/* Stand-in for the video ad SDK (com.google.ads.interactivemedia.v3), an ad service: only the members the ad library calls. */
package com.google.ads.interactivemedia.v3.api;

public class AdEvent {
    private final AdEventType type;
    private final String ad;

    AdEvent(AdEventType type, String ad) {
        this.type = type;
        this.ad = ad;
    }

    public AdEventType getType() {
        return type;
    }

    /** The ad's media file url. */
    public String getAd() {
        return ad;
    }

    public enum AdEventType {
        AD_PROGRESS, LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, STARTED, ALL_ADS_COMPLETED, CLICKED
    }

    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
