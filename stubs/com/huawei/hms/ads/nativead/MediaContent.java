// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): a native ad's image or
// video, shown by a MediaView.
package com.huawei.hms.ads.nativead;

public class MediaContent {
}
