package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.internal.TapsellException
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * Base class for an adapter for a network SDK.
 * Without some tweaks, only developed adapters of this SDK can extend this class.
 *
 * This is an internal class for ease of implementing [Adapter] Demanding network SDKs in the mediation module.
 */
internal abstract class NativeAdapter : Adapter() {

    /**
     * Fixed to NATIVE and final, so the registry only stores this adapter under NATIVE.
     */
    final override val type: AdType = AdType.NATIVE

    @Throws(TapsellException::class)
    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Only Native requests reach the typed overload; other subtypes throw TapsellException.
        if (request is AdapterRequest.Native)
            requestNewAd(request, activity, listener)
        else
            throwInvalidAdapterError()
    }

    /**
     * Request a new Native ad.
     * @param request is never null, and is a supported request by current demanding network.
     * @param activity An [Activity] in which the ad will be loaded.
     * @param listener A callback for loaded ad. This should be called as soon as the ad is available.
     */
    abstract fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    /**
     * Show the request in view of the user.
     * @param id id of the requested ad which its [NativeAdapter.requestNewAd] has been already called.
     * @param view View to render ad with, technically it is a ViewGroup depending on a native ad requested config.
     * @param options Options to customize Appearance of ad, which depends on application layouts and designs, and notifies network that how the ad is presented in user interface.
     * @param activity An [Activity] in which the ad will be shown.
     * @param listener A callback for forwarding events of ad to the SDK.
     *
     */
    abstract fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native
    )

    /**
     * Clean up internal data structure regarding the ad id provided.
     * @param id id of the requested ad which its [NativeAdapter.requestNewAd] has been already called, so that the data structure of that ad is stored.
     */
    abstract fun destroyAd(id: String)

}
