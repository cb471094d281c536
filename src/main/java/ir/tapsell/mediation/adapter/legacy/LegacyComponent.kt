/*
 * Exposes the legacy adapter for each supported ad format, plus the native ad registry.
 * Initializers and the click and impression actions can then reach them all through one component
 * lookup.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.adapter.legacy.adaptation.banner.LegacyBannerAdapter
import ir.tapsell.mediation.adapter.legacy.adaptation.nativeads.LegacyNativeAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent

internal interface LegacyComponent : AdapterComponent {

    val rewardedAdapter: LegacyRewardedAdapter
    val interstitialAdapter: LegacyInterstitialAdapter
    val nativeRegistry: LegacyNativeAdRegistry
    val nativeAdapter: LegacyNativeAdapter
    val bannerAdapter: LegacyBannerAdapter
}
