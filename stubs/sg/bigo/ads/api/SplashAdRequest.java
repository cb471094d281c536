// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a request for splash
// ads.
package sg.bigo.ads.api;

public class SplashAdRequest extends AdRequest {
    SplashAdRequest(String slotId) { super(slotId); }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String id) { slotId = id; return this; }
        /**
         * Name ignored, unlike Bigo's builder.
         */
        public Builder withAppName(String name) { return this; }
        public SplashAdRequest build() { return new SplashAdRequest(slotId); }
    }
}
