// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the view of a native
// ad's icon.
package sg.bigo.ads.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {
    public AdIconView(Context context, AttributeSet attrs) { super(context, attrs); }
}
