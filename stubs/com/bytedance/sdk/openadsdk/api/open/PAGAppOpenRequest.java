// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): a request
// for an app open ad.
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
    /**
     * Ignored here; Pangle fails the load once the timeout passes.
     */
    public void setTimeout(int millis) { }
}
