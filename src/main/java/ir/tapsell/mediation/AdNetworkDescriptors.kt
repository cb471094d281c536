/*
 * Maps every AdNetwork enum value to its descriptor once, and keeps an initially empty mutable set
 * of keys.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork

internal object AdNetworkDescriptors {
    val descriptors = AdNetwork.values().map { adNetwork ->
        adNetwork.descriptor
    }

    val seenKeys = mutableSetOf<Any>()

}
