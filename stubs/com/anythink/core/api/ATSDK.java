// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): its start.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /**
     * Does nothing here; the TopOn SDK starts with this app id and key.
     */
    public static void init(Context context, String appId, String appKey) { }
}
