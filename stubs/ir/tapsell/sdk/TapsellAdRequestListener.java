// Stand-in for the legacy ad SDK (ir.tapsell.sdk, an ad service that cannot be had here): the listener of an
// ad request.
package ir.tapsell.sdk;

public abstract class TapsellAdRequestListener {
    public abstract void onAdAvailable(String adId);

    public abstract void onError(String message);
}
