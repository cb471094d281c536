/*
 * Base class for pre-roll network adapters. It fixes the ad type and narrows the generic request
 * to its Default or Ima form before handing it to the matching abstract overload. Subclasses also
 * supply VAST URL lookup, showing and destroying, each keyed by an ad id string.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

internal abstract class PreRollAdapter : Adapter() {

    final override val type = AdType.PRE_ROLL

    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Each branch smart-casts the request and so picks a different overload; the activity is
        // dropped because neither overload takes one, and any other request kind throws.
        if (request is AdapterRequest.PreRoll.Default) {
            requestNewAd(request, listener)
        } else if (request is AdapterRequest.PreRoll.Ima) {
            requestNewAd(request, listener)
        } else throwInvalidAdapterError()
    }

    abstract fun requestNewAd(
        request: AdapterRequest.PreRoll.Default,
        listener: AdNetworkRequestListener
    )

    abstract fun requestNewAd(
        request: AdapterRequest.PreRoll.Ima,
        listener: AdNetworkRequestListener
    )

    /**
     * The result comes back through the listener rather than as a return value.
     */
    abstract fun getVastUrl(
        id: String,
        options: AdOptions.PreRoll,
        listener: AdapterPreRollAdListener
    )

    abstract fun showAd(
        id: String,
        options: AdOptions.PreRoll,
        listener: AdapterAdStateListener.PreRoll
    )

    abstract fun destroyAd(id: String)

}
