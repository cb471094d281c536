/* Stand-in for the video ad SDK (com.google.ads.interactivemedia.v3), an ad service: only the members the ad library calls. */
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {
    private final int code;

    public AdError(AdErrorType type, int code, String message) {
        super(message);
        this.code = code;
    }

    public int getErrorCodeNumber() {
        return code;
    }

    public enum AdErrorType {
        /**
         * Only LOAD here; IMA also has PLAY.
         */
        LOAD
    }
}
