// Stand-in for the legacy ad SDK (ir.tapsell.sdk, an ad service that cannot be had here): a banner view.
// loadAd fills it, as Tapsell.requestAd does, with plain content made from its zone (a line of text on a
// solid colour); a tap on it is the ad's click.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import ir.tapsell.sdk.Tapsell;
import standin.AdServer;
import standin.MediationServer;

public class TapsellBannerView extends TextView {
    private TapsellBannerViewEventListener listener;

    public TapsellBannerView(Context context, TapsellBannerType type, String zoneId) {
        super(context);
        setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x8a));
        setTextColor(Color.WHITE);
        setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
    }

    public void setEventListener(TapsellBannerViewEventListener listener) { this.listener = listener; }

    public void loadAd(Context context, String zoneId, TapsellBannerType type) {
        String adId = Tapsell.appKey == null ? null : MediationServer.fill(zoneId);
        AdServer.later(() -> {
            if (listener == null) return;
            if (Tapsell.appKey == null) listener.onError("Tapsell must be initialized before requesting ad");
            else if (adId == null) listener.onNoAdAvailable();
            else {
                setText("Ad " + type + " of zone " + zoneId);
                listener.onRequestFilled();
            }
        });
    }

    public void destroy() {
        listener = null;
        setText(null);
    }
}
