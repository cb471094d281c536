package com.lanralio.impl.api.manager;

import android.content.Context;

import com.lk.mkz.adgroups.impl.api.AdGroup;

/**
 * Renders an API ad item: a JSON payload as an image card, a video payload (VAST) through the
 * video player, anything else (HTML) in a web view. adFormat 1 is a banner, 2 an express view.
 */
public class VastAdDispatcher {
    public static final Dimension SMALL_BANNER_SIZE = new Dimension(320, 50);
    public static final Dimension LARGE_BANNER_SIZE = new Dimension(320, 100);
    public static final Dimension MEDIUM_RECTANGLE_SIZE = new Dimension(300, 250);

    /**
     * The order picks the renderer: a payload that parses to a config wins, then a video payload,
     * then the web view. Each step rewrites item.payload through replaceMacro. Returns what the
     * chosen renderer returns.
     */
    public static boolean dispatchAd(Context context, AdGroup.AdItem item, AdCallback2 callback, int adFormat) {
        AdGroup.AdConfig2 config = item.parseJson();
        if (!config.isEmpty()) {
            return AdViewFactory.loadAd(context, config, callback, adFormat);
        }
        if (item.isVideo()) {
            return AdLauncher.show(context, item.toBeacon(), callback, adFormat);
        }
        return WebAdFactory.showWebAd(context, item.cloneResolved(), callback, adFormat);
    }
}
