/*
 * Callable run when a legacy native ad is clicked, identified by its request id. At call time it
 * looks up the legacy component and tells the registered listener about the click. It then posts a
 * click action for the stored native ad info to the UI executor.
 */
package ir.tapsell.mediation.adapter.legacy

import android.util.Log
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.legacy.adaptation.nativeads.LegacyNativeAdapter
import ir.tapsell.mediation.adapter.legacy.adaptation.nativeads.NativeBannerClickAction
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException

internal class NativeAdClickedAction(
    private val requestId: String
) : () -> Unit {
    override fun invoke() {
        val legacyComponent =
            TapsellInternals.getComponent(LegacyComponent::class.java)
        // A missing component is only logged; the null-safe run below then makes invoke do nothing
        // more.
        if (legacyComponent == null) {
            Log.e(
                "Tapsell", "Unable to notify native ad click.", TapsellException(
                    "Unable to obtain the Tapsell Legacy adapter component. This probably means that the Tapsell initialization has failed."
                )
            )
        }
        legacyComponent?.run {
            // The listener is notified before the ad info lookup, so it hears the click even when
            // that lookup then throws.
            nativeRegistry.getListener(requestId)?.onAdClicked()
            val adInfo: LegacyNativeAdapter.NativeAdInfo? =
                nativeAdapter.adInfos[requestId]
            // When no ad info exists for requestId, AdNotFoundException propagates out of invoke.
            adInfo?.run {
                uiExecutor(
                    NativeBannerClickAction(
                        nativeAdapter,
                        this
                    )
                )
            } ?: throw AdNotFoundException(AdNetwork.Name.Legacy, AdType.NATIVE, requestId)
        }
    }
}
