/*
 * Base class for rewarded-ad network adapters. It fixes the ad type and narrows the generic
 * request to AdapterRequest.Rewarded, passing the activity on to the subclass overload.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

internal abstract class RewardedAdapter : Adapter() {

    final override val type = AdType.REWARDED

    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        (request as? AdapterRequest.Rewarded)?.let {
            // Any other request type makes the safe cast null, so the elvis branch calls
            // throwInvalidAdapterError.
            requestNewAd(it, activity, listener)
        } ?: throwInvalidAdapterError()
    }

    abstract fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    /**
     * Showing needs a non-null activity, though requesting accepts null; the options may be null.
     */
    abstract fun showAd(
        id: String,
        options: AdOptions.Rewarded?,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded
    )

}
