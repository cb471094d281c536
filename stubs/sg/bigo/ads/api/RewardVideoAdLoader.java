// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the loader of rewarded
// videos.
package sg.bigo.ads.api;

public class RewardVideoAdLoader extends AdLoader<RewardVideoAd, RewardVideoAdRequest> {
    RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) { super(listener); }

    @Override
    RewardVideoAd create(RewardVideoAdRequest request) { return new RewardVideoAd(request.slotId); }

    public static class Builder {
        private AdLoadListener<RewardVideoAd> listener;

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> l) { listener = l; return this; }
        public RewardVideoAdLoader build() { return new RewardVideoAdLoader(listener); }
    }
}
