// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a splash ad; show plays
// it: impression, finished, closed.
package sg.bigo.ads.api;

public class SplashAd extends Ad<SplashAdInteractionListener> {
    SplashAd(String slotId) { super(slotId); }

    public void show() { play(() -> { listener.onAdImpression(); listener.onAdFinished(); listener.onAdClosed(); }); }
}
