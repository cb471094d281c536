/* Stand-in for the video ad SDK (com.google.ads.interactivemedia.v3), an ad service: only the members the ad library calls. */
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/** Reads a VAST document's first MediaFile and ClickThrough; listeners are called on the main thread. */
public class AdsLoader {
    private final Context context;
    private final AdDisplayContainer container;
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();

    AdsLoader(Context context, AdDisplayContainer container) {
        this.context = context;
        this.container = container;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void requestAds(AdsRequest request) {
        String mediaUrl = null;
        String clickThrough = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(request.adsResponse));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // The first MediaFile wins here; IMA chooses among media files and follows wrapper
                // responses.
                if (mediaUrl == null && "MediaFile".equals(parser.getName())) {
                    mediaUrl = parser.nextText().trim();
                } else if (clickThrough == null && "ClickThrough".equals(parser.getName())) {
                    clickThrough = parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            mediaUrl = null;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        if (mediaUrl == null || mediaUrl.isEmpty()) {
            final AdErrorEvent error = new AdErrorEvent(new AdError(AdError.AdErrorType.LOAD, 1009, "VAST has no MediaFile"));
            main.post(() -> {
                for (AdErrorEvent.AdErrorListener l : errorListeners) l.onAdError(error);
            });
            return;
        }
        final AdsManagerLoadedEvent loaded = new AdsManagerLoadedEvent(new AdsManager(context, container, mediaUrl, clickThrough, main));
        main.post(() -> {
            for (AdsLoadedListener l : loadedListeners) l.onAdsManagerLoaded(loaded);
        });
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
