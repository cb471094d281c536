// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the loader of banners.
package sg.bigo.ads.api;

public class BannerAdLoader extends AdLoader<BannerAd, BannerAdRequest> {
    BannerAdLoader(AdLoadListener<BannerAd> listener) { super(listener); }

    @Override
    BannerAd create(BannerAdRequest request) { return new BannerAd(request.slotId); }

    public static class Builder {
        private AdLoadListener<BannerAd> listener;

        public Builder withAdLoadListener(AdLoadListener<BannerAd> l) { listener = l; return this; }
        public BannerAdLoader build() { return new BannerAdLoader(listener); }
    }
}
