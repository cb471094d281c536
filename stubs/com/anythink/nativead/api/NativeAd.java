// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): a loaded native ad, an
// express ad that draws itself (a plain grey box here); once prepared it has its impression when on screen,
// and clicks.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import standin.AdServer;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventExListener listener;

    NativeAd(ATAdInfo info) { this.info = info; }

    /**
     * Always true here; TopOn returns false for self-rendered ads.
     */
    public boolean isNativeExpress() { return true; }
    public void setNativeEventListener(ATNativeEventExListener listener) { this.listener = listener; }

    public void renderAdContainer(ATNativeView view, View selfRenderView) {
        View ad = new View(view.getContext());
        ad.setBackgroundColor(Color.LTGRAY);
        view.removeAllViews();
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        view.addView(ad, new ViewGroup.LayoutParams(match, match));
    }

    public void prepare(ATNativeView view, ATNativePrepareExInfo info) {
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(view, this.info); });
        AdServer.whenOnScreen(view, () -> { if (listener != null) listener.onAdImpressed(view, this.info); });
    }
}
