// Stand-in for the legacy ad SDK (ir.tapsell.sdk, an ad service that cannot be had here): the banner sizes.
package ir.tapsell.sdk.bannerads;

public enum TapsellBannerType {
    BANNER_320x50, BANNER_300x250, BANNER_320x100, BANNER_250x250
}
