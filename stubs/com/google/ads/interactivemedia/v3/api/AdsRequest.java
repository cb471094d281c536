/* Stand-in for the video ad SDK (com.google.ads.interactivemedia.v3), an ad service: only the members the ad library calls. */
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
    String adsResponse;
    boolean adWillAutoPlay;
    float vastLoadTimeout;
    ContentProgressProvider contentProgressProvider;

    public void setAdWillAutoPlay(boolean adWillAutoPlay) {
        this.adWillAutoPlay = adWillAutoPlay;
    }

    /** The VAST document to play. */
    public void setAdsResponse(String adsResponse) {
        this.adsResponse = adsResponse;
    }

    public void setVastLoadTimeout(float vastLoadTimeout) {
        this.vastLoadTimeout = vastLoadTimeout;
    }

    public void setContentProgressProvider(ContentProgressProvider provider) {
        this.contentProgressProvider = provider;
    }
}
