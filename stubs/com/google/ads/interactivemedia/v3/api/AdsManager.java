/* Stand-in for the video ad SDK (com.google.ads.interactivemedia.v3), an ad service: only the members the ad library calls. */
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one linear ad: init fires LOADED; start fires CONTENT_PAUSE_REQUESTED, plays the media
 * file in the player and fires STARTED; the end fires CONTENT_RESUME_REQUESTED and
 * ALL_ADS_COMPLETED; a tap on the container fires CLICKED, and clicked() opens the ClickThrough.
 */
public class AdsManager {
    private final Context context;
    private final AdDisplayContainer container;
    private final String mediaUrl;
    private final String clickThrough;
    private final Handler main;
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();

    AdsManager(Context context, AdDisplayContainer container, String mediaUrl, String clickThrough, Handler main) {
        this.context = context;
        this.container = container;
        this.mediaUrl = mediaUrl;
        this.clickThrough = clickThrough;
        this.main = main;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    private void fire(AdEvent.AdEventType type) {
        AdEvent event = new AdEvent(type, mediaUrl);
        for (AdEvent.AdEventListener l : new ArrayList<>(eventListeners)) l.onAdEvent(event);
    }

    /**
     * The rendering settings are ignored here, while the IMA SDK applies them.
     */
    public void init(AdsRenderingSettings settings) {
        fire(AdEvent.AdEventType.LOADED);
    }

    public void start() {
        container.container.setOnClickListener(v -> fire(AdEvent.AdEventType.CLICKED));
        fire(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
        container.player.playAd(mediaUrl, new VideoAdPlayer.VideoAdPlayerCallback() {
            @Override
            public void onEnded() {
                main.post(() -> {
                    fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
                    fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
                });
            }

            @Override
            public void onError() {
                main.post(() -> {
                    AdErrorEvent error = new AdErrorEvent(new AdError(AdError.AdErrorType.LOAD, 405, "cannot play " + mediaUrl));
                    for (AdErrorEvent.AdErrorListener l : errorListeners) l.onAdError(error);
                });
            }
        });
        fire(AdEvent.AdEventType.STARTED);
    }

    public void clicked() {
        if (clickThrough != null && !clickThrough.isEmpty()) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickThrough)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void destroy() {
        container.container.setOnClickListener(null);
        eventListeners.clear();
        errorListeners.clear();
    }
}
