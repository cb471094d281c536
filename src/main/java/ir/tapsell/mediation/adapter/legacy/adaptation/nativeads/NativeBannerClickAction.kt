/*
 * Click handler tied to one stored ad record; invoking it reports a click for that zone and SDK ad
 * id, using the adapter's context.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.nativeads

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class NativeBannerClickAction(
    private val adapter: LegacyNativeAdapter,
    private val adInfo: LegacyNativeAdapter.NativeAdInfo,
) : () -> Unit {
    override fun invoke() {
        TapsellNativeBannerManager.click(adapter.context, adInfo.zoneId, adInfo.adId)
    }
}
