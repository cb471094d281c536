/*
 * Callback contract through which an ad network adapter reports whether its initialization
 * succeeded or failed.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry

internal interface AdNetworkInitializationListener {
    fun onSuccess(registry: AdapterRegistry)

    fun onFailure(message: String)
}
