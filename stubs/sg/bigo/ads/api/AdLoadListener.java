// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the listener of a load.
package sg.bigo.ads.api;

public interface AdLoadListener<T> {
    void onError(AdError error);
    void onAdLoaded(T ad);
}
