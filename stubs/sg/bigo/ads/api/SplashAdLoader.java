// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the loader of splash
// ads.
package sg.bigo.ads.api;

public class SplashAdLoader extends AdLoader<SplashAd, SplashAdRequest> {
    SplashAdLoader(AdLoadListener<SplashAd> listener) { super(listener); }

    @Override
    SplashAd create(SplashAdRequest request) { return new SplashAd(request.slotId); }

    public static class Builder {
        private AdLoadListener<SplashAd> listener;

        public Builder withAdLoadListener(AdLoadListener<SplashAd> l) { listener = l; return this; }
        public SplashAdLoader build() { return new SplashAdLoader(listener); }
    }
}
