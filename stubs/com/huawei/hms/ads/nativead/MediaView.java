// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): the view that shows a
// native ad's media content (a plain grey box here).
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaContent(MediaContent content) { setBackgroundColor(Color.LTGRAY); }
}
