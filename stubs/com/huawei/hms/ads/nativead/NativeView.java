// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): the view that holds a
// native ad; once it has the ad and is on screen the impression goes out; its call-to-action view clicks.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import standin.AdServer;

public class NativeView extends FrameLayout {
    private MediaView mediaView;
    private View callToActionView;

    public NativeView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaView(MediaView view) { mediaView = view; }
    public MediaView getMediaView() { return mediaView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getCallToActionView() { return callToActionView; }

    public void setNativeAd(NativeAd ad) {
        if (callToActionView != null) callToActionView.setOnClickListener(v -> ad.listener.onAdClicked());
        AdServer.whenOnScreen(this, ad.listener::onAdImpression);
    }
}
