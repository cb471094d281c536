// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): a native ad's
// content.
package com.mbridge.msdk.out;

public class Campaign {
    private final String appName, appDesc;

    Campaign(String appName, String appDesc) {
        this.appName = appName;
        this.appDesc = appDesc;
    }

    public String getAppName() { return appName; }
    public String getAppDesc() { return appDesc; }
    /** The ad server here has no images: no icon or image url. */
    public String getIconUrl() { return null; }
    public String getImageUrl() { return null; }
}
