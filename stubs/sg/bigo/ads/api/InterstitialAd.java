// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): an interstitial ad;
// show plays it: impression, closed.
package sg.bigo.ads.api;

public class InterstitialAd extends Ad<AdInteractionListener> {
    InterstitialAd(String slotId) { super(slotId); }

    public void show() { play(() -> { listener.onAdImpression(); listener.onAdClosed(); }); }
}
