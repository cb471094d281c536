/*
 * Holds native-ad state listeners keyed by request id in insertion order, and lookups return null
 * for unknown ids.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class LegacyNativeAdRegistry {

    val nativeListeners = LinkedHashMap<String, AdapterAdStateListener.Native>()

    fun getListener(requestId: String) = nativeListeners[requestId]
}
