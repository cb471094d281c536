// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the view that holds a
// native ad.
package sg.bigo.ads.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }
}
