// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): a request
// for an ad.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
