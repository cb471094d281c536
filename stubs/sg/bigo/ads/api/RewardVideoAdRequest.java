// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a request for rewarded
// videos.
package sg.bigo.ads.api;

public class RewardVideoAdRequest extends AdRequest {
    RewardVideoAdRequest(String slotId) { super(slotId); }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String id) { slotId = id; return this; }
        public RewardVideoAdRequest build() { return new RewardVideoAdRequest(slotId); }
    }
}
