// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the loader of native
// ads.
package sg.bigo.ads.api;

public class NativeAdLoader extends AdLoader<NativeAd, NativeAdRequest> {
    NativeAdLoader(AdLoadListener<NativeAd> listener) { super(listener); }

    @Override
    NativeAd create(NativeAdRequest request) { return new NativeAd(request.slotId); }

    public static class Builder {
        private AdLoadListener<NativeAd> listener;

        public Builder withAdLoadListener(AdLoadListener<NativeAd> l) { listener = l; return this; }
        public NativeAdLoader build() { return new NativeAdLoader(listener); }
    }
}
