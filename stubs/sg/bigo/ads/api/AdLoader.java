// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): what the loaders share:
// loadAd (once the SDK has started) asks the ad server (standin.AdServer) for the request's slot and hands
// the ad or the error to the listener.
package sg.bigo.ads.api;

import sg.bigo.ads.BigoAdSdk;

import standin.AdServer;

public abstract class AdLoader<A, R extends AdRequest> {
    private final AdLoadListener<A> listener;

    AdLoader(AdLoadListener<A> listener) { this.listener = listener; }

    abstract A create(R request);

    public void loadAd(R request) {
        if (!BigoAdSdk.isInitialized()) {
            AdServer.later(() -> listener.onError(new AdError(1000, "sdk not initialized")));
            return;
        }
        AdServer.load(request.slotId, () -> listener.onAdLoaded(create(request)),
                reason -> listener.onError(new AdError(AdServer.NO_FILL, reason)));
    }
}
