// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): what the requests
// share: the slot.
package sg.bigo.ads.api;

public abstract class AdRequest {
    final String slotId;

    AdRequest(String slotId) { this.slotId = slotId; }
}
