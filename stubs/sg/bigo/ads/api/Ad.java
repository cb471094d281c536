// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): what the loaded ads
// share: the slot, the bid and the listener; a full-screen ad plays its events once.
package sg.bigo.ads.api;

import standin.AdServer;

public abstract class Ad<L extends AdInteractionListener> {
    final String slotId;
    L listener;
    private boolean shown;

    Ad(String slotId) { this.slotId = slotId; }

    public AdBid getBid() { return new AdBid(slotId); }

    public void setAdInteractionListener(L listener) { this.listener = listener; }

    void play(Runnable events) {
        if (shown || listener == null) return;
        shown = true;
        AdServer.later(events);
    }
}
