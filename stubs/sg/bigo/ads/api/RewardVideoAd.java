// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a rewarded video; show
// plays it: impression, rewarded, closed.
package sg.bigo.ads.api;

public class RewardVideoAd extends Ad<RewardAdInteractionListener> {
    RewardVideoAd(String slotId) { super(slotId); }

    public void show() { play(() -> { listener.onAdImpression(); listener.onAdRewarded(); listener.onAdClosed(); }); }
}
