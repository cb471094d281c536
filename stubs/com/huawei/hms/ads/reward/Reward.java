// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): the reward a rewarded ad
// grants.
package com.huawei.hms.ads.reward;

/**
 * Carries no name or amount here, unlike HMS Ads.
 */
public class Reward {
}
