// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the listener of an ad
// on screen.
package sg.bigo.ads.api;

public interface AdInteractionListener {
    void onAdError(AdError error);
    void onAdImpression();
    void onAdClicked();
    void onAdOpened();
    void onAdClosed();
}
