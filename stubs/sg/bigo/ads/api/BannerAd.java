// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a banner; its view,
// made with the SDK's context, has its impression when on screen and clicks.
package sg.bigo.ads.api;

import android.view.View;
import android.widget.FrameLayout;

import sg.bigo.ads.BigoAdSdk;

import standin.AdServer;

public class BannerAd extends Ad<AdInteractionListener> {
    private final FrameLayout view = new FrameLayout(BigoAdSdk.getContext());

    BannerAd(String slotId) {
        super(slotId);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        AdServer.whenOnScreen(view, () -> { if (listener != null) listener.onAdImpression(); });
    }

    public View adView() { return view; }
}
