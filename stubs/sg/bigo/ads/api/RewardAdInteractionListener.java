// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the listener of a
// rewarded video.
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
