package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.internal.TapsellException
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest

/**
 * Base class for an adapter to a network SDK.
 * Without some tweaks, only developed adapters of this SDK can extend this class.
 */
internal sealed class Adapter {

    /**
     * Ad type of the adapter.
     */
    abstract val type: AdType

    /**
     * Requests a new ad from this network's SDK.
     * @param request an implementation of [AdapterRequest] which is network specific, and can contains settings/data required by SDK,
     * @param activity An [Activity] in which the ad will be loaded.
     * @param listener A callback for loaded ad. This should be called as soon as the ad is available.
     */
    @Throws(TapsellException::class)
    abstract fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    /**
     * Shared failure for typed adapters when a request of another ad type is routed to them;
     * always throws.
     */
    @Throws(TapsellException::class)
    fun throwInvalidAdapterError(): Nothing {
        throw TapsellException("Invalid request type was received in ad network adapter with $type type")
    }

}
