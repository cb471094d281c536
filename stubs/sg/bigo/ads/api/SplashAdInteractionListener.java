// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the listener of a
// splash ad.
package sg.bigo.ads.api;

public interface SplashAdInteractionListener extends AdInteractionListener {
    void onAdSkipped();
    void onAdFinished();
}
