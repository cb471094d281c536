// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): an ad's bid: its price;
// the win and loss notices go to the ad server (standin.AdServer).
package sg.bigo.ads.api;

import standin.AdServer;

public class AdBid {
    private final String slotId;

    AdBid(String slotId) { this.slotId = slotId; }

    public double getPrice() { return AdServer.price(slotId); }

    public void notifyWin(double secondPrice, String secondBidder) {
        AdServer.notice("bigo", "win", slotId, String.valueOf(getPrice()));
    }

    public void notifyLoss(double firstPrice, String firstBidder, int lossReason) {
        AdServer.notice("bigo", "loss", slotId, "reason " + lossReason);
    }
}
