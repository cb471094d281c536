// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a native ad: its texts;
// once its views are registered the ad view has its impression when on screen and the clickable views click.
package sg.bigo.ads.api;

import android.graphics.Color;
import android.view.View;

import java.util.List;

import standin.AdServer;

public class NativeAd extends Ad<AdInteractionListener> {
    NativeAd(String slotId) { super(slotId); }

    public String getTitle() { return "Ad " + slotId; }
    public String getDescription() { return "An ad of slot " + slotId; }

    public void registerViewForInteraction(NativeAdView adView, MediaView mediaView, AdIconView iconView,
                                           AdOptionsView optionsView, List<View> clickableViews) {
        if (iconView != null) iconView.setBackgroundColor(Color.LTGRAY);
        for (View v : clickableViews) v.setOnClickListener(c -> { if (listener != null) listener.onAdClicked(); });
        AdServer.whenOnScreen(adView, () -> { if (listener != null) listener.onAdImpression(); });
    }
}
