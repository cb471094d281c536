/*
 * Registers the legacy adapters for rewarded, interstitial, banner and native ads under this
 * initializer's ad-network name.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry

internal class LegacyInitializer : AbstractLegacyInitializer() {

    /**
     * Each withType takes its adapter from the base initializer's component, whose interstitial
     * and banner getters create those adapters on first use.
     */
    override fun createAdapterRegistry(): AdapterRegistry =
        AdapterRegistry.`for`(getAdNetwork())
            .withType(AdType.REWARDED, component.rewardedAdapter)
            .withType(AdType.INTERSTITIAL, component.interstitialAdapter)
            .withType(AdType.BANNER, component.bannerAdapter)
            .withType(AdType.NATIVE, component.nativeAdapter)
}
