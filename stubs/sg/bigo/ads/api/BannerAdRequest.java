// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a request for banners.
package sg.bigo.ads.api;

public class BannerAdRequest extends AdRequest {
    BannerAdRequest(String slotId) { super(slotId); }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String id) { slotId = id; return this; }
        public Builder withAdSizes(AdSize... sizes) { return this; }
        public BannerAdRequest build() { return new BannerAdRequest(slotId); }
    }
}
