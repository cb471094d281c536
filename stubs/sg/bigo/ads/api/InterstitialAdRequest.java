// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a request for
// interstitial ads.
package sg.bigo.ads.api;

public class InterstitialAdRequest extends AdRequest {
    InterstitialAdRequest(String slotId) { super(slotId); }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String id) { slotId = id; return this; }
        public InterstitialAdRequest build() { return new InterstitialAdRequest(slotId); }
    }
}
