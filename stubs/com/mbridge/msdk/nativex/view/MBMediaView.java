// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): the view that
// shows a native ad's media (a plain grey box here); a click on it is the video ad's click.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;

public class MBMediaView extends FrameLayout {
    private OnMBMediaViewListener listener;

    public MBMediaView(Context context) { super(context); }

    public void setOnMediaViewListener(OnMBMediaViewListener listener) { this.listener = listener; }

    public void setNativeAd(Campaign campaign) {
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> { if (listener != null) listener.onVideoAdClicked(campaign); });
    }
}
