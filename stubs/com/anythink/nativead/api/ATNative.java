// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): native ads of a
// placement. makeAdRequest asks the ad server for the placement (ATAdLoad) and tells the network listener.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoad;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sources;
    private ATAdInfo info;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener sources) { this.sources = sources; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(info); }
    public NativeAd getNativeAd() { return info == null ? null : new NativeAd(info); }

    public void makeAdRequest() {
        ATAdLoad.load(placementId, sources, loaded -> { info = loaded; listener.onNativeAdLoaded(); },
                listener::onNativeAdLoadFail);
    }
}
