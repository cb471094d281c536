// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): native ads won in
// a bid; they load and show as MBNativeHandler's do.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.Map;

public class MBBidNativeHandler extends MBNativeHandler {
    public MBBidNativeHandler(Map<String, Object> properties, Context context) { super(properties, context); }

    /**
     * The bid token is ignored here and a plain load runs, unlike in Mintegral.
     */
    public void bidLoad(String bidToken) { load(); }
}
