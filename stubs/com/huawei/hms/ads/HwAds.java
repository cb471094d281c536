// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): its start, which has
// nothing to set up here.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) { }
}
