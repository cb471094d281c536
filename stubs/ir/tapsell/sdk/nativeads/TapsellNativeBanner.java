// Stand-in for the legacy ad SDK (ir.tapsell.sdk, an ad service that cannot be had here): a native banner's
// content, which the app draws itself.
package ir.tapsell.sdk.nativeads;

public class TapsellNativeBanner {
    public String adId, title, description, iconUrl, callToActionText, portraitImageUrl, landscapeImageUrl;
}
