// Stand-in for the legacy ad SDK (ir.tapsell.sdk, an ad service that cannot be had here): the listener of a
// banner view.
package ir.tapsell.sdk.bannerads;

public interface TapsellBannerViewEventListener {
    void onRequestFilled();

    void onError(String message);

    void onHideBannerView();

    void onAdClicked();

    void onNoAdAvailable();

    void onNoNetwork();
}
