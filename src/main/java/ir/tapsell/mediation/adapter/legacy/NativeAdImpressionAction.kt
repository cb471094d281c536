/*
 * Callable that forwards a legacy native ad impression, looked up by request id, to the listener
 * in the component's registry.
 */
package ir.tapsell.mediation.adapter.legacy

import android.util.Log
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals

internal class NativeAdImpressionAction(
    private val requestId: String
) : () -> Unit {
    override fun invoke() {
        val legacyComponent =
            TapsellInternals.getComponent(LegacyComponent::class.java)
        if (legacyComponent == null) {
            Log.e(
                "Tapsell", "Unable to notify native ad impression.", TapsellException(
                    "Unable to obtain the Tapsell Legacy adapter component. This probably means that the Tapsell initialization has failed."
                )
            )
        }
        // A null component or a missing listener skips the notification without throwing; only the
        // missing component is logged above.
        legacyComponent?.nativeRegistry?.getListener(requestId)?.onAdImpression()
    }
}
