// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): a request
// for a banner.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    /**
     * The size is not kept here; Pangle requests that size.
     */
    public PAGBannerRequest(PAGBannerSize size) { }
}
