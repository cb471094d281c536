// Stand-in for the legacy ad SDK (ir.tapsell.sdk, an ad service that cannot be had here): the listener of an
// ad while it shows.
package ir.tapsell.sdk;

public abstract class TapsellAdShowListener {
    public abstract void onOpened();

    public abstract void onClosed();

    public abstract void onError(String message);

    public abstract void onRewarded(boolean completed);

    public abstract void onAdClicked();
}
