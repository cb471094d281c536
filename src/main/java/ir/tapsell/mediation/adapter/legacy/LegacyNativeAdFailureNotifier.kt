/*
 * Forwards a native-ad failure to the listener registered for requestId, acting as a no-argument
 * callback, and logs an error first if the legacy adapter component is unavailable.
 */
package ir.tapsell.mediation.adapter.legacy

import android.util.Log
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

class LegacyNativeAdFailureNotifier(
    private val requestId: String,
    private val message: String?
) : () -> Unit {

    override fun invoke() {
        val component = TapsellInternals.getComponent(LegacyComponent::class.java)
        if (component == null) {
            Log.e(
                "Tapsell", "Unable to notify native ad impression failure.", TapsellException(
                    "Unable to obtain the Tapsell Legacy adapter component. " +
                            "This probably means that the Tapsell initialization has failed."
                )
            )
        }
        // A missing component, registry or listener makes this a no-op, and a null message is sent
        // as an empty string.
        component?.nativeRegistry?.nativeListeners?.get(requestId)?.onAdFailed(message ?: "")
    }
}
