// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the loader of
// interstitial ads.
package sg.bigo.ads.api;

public class InterstitialAdLoader extends AdLoader<InterstitialAd, InterstitialAdRequest> {
    InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) { super(listener); }

    @Override
    InterstitialAd create(InterstitialAdRequest request) { return new InterstitialAd(request.slotId); }

    public static class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> l) { listener = l; return this; }
        public InterstitialAdLoader build() { return new InterstitialAdLoader(listener); }
    }
}
