/*
 * Supplies the legacy adapters by delegating to process-wide providers. The rewarded and native
 * adapters and the native registry come from their providers' get(). The interstitial and banner
 * adapters are created on first access, using the context of the core component held in
 * LegacyComponentHolder. They are then cached in their provider objects, so later accesses from
 * any instance return the same adapter.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.adapter.legacy.adaptation.banner.LegacyBannerAdapter
import ir.tapsell.mediation.adapter.legacy.adaptation.nativeads.LegacyNativeAdapter

internal class LegacyComponentImpl : LegacyComponent {

    override val rewardedAdapter: LegacyRewardedAdapter
        get() = LegacyRewardedAdapterProvider.get()

    override val interstitialAdapter: LegacyInterstitialAdapter
        get() {
            // The first access needs LegacyComponentHolder.coreComponent to be assigned already,
            // which buildComponent does; later accesses reuse the cached instance.
            if (InterstitialAdapterProvider.instance == null) {
                InterstitialAdapterProvider.instance =
                    LegacyInterstitialAdapter(LegacyComponentHolder.coreComponent.context())
            }
            return InterstitialAdapterProvider.instance!!
        }

    override val nativeRegistry: LegacyNativeAdRegistry
        get() = LegacyNativeAdRegistryProvider.get()

    override val nativeAdapter: LegacyNativeAdapter
        get() = LegacyNativeBannerAdapterProvider.get()

    override val bannerAdapter: LegacyBannerAdapter
        get() {
            if (BannerAdapterProvider.instance == null) {
                BannerAdapterProvider.instance =
                    LegacyBannerAdapter(LegacyComponentHolder.coreComponent.context())
            }
            return BannerAdapterProvider.instance!!
        }
}
