// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): how every format loads:
// it asks the ad server (standin.AdServer) for the placement, tells the source listener, then gives the ad's
// info to filled or the error to failed.
package com.anythink.core.api;

import java.util.function.Consumer;

import standin.AdServer;

public class ATAdLoad {
    public static void load(String placementId, ATAdSourceStatusListener sources, Consumer<ATAdInfo> filled,
                            Consumer<AdError> failed) {
        ATAdInfo info = new ATAdInfo(placementId);
        AdServer.load(placementId, () -> {
            if (sources != null) { sources.onAdSourceAttempt(info); sources.onAdSourceLoadFilled(info); }
            filled.accept(info);
        }, reason -> {
            AdError error = new AdError(String.valueOf(AdServer.NO_FILL), reason);
            if (sources != null) { sources.onAdSourceAttempt(info); sources.onAdSourceLoadFail(info, error); }
            failed.accept(error);
        });
    }
}
