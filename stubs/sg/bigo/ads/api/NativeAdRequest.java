// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a request for native
// ads.
package sg.bigo.ads.api;

public class NativeAdRequest extends AdRequest {
    NativeAdRequest(String slotId) { super(slotId); }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String id) { slotId = id; return this; }
        public NativeAdRequest build() { return new NativeAdRequest(slotId); }
    }
}
