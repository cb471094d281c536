// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): the load listener of
// native ads.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();
    void onNativeAdLoadFail(AdError error);
}
