// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): the listener of banner,
// interstitial and native ads; each event does nothing unless overridden.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdClosed() { }
    public void onAdFailed(int errorCode) { }
    public void onAdLeave() { }
    public void onAdOpened() { }
    public void onAdLoaded() { }
    public void onAdClicked() { }
    public void onAdImpression() { }
}
