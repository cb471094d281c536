// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the view of a native
// ad's media.
package sg.bigo.ads.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
}
