package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.internal.TapsellException
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * Base class for an adapter for a network SDK.
 * Without some tweaks, only developed adapters of this SDK can extend this class.
 *
 * This is an internal class for ease of implementing [Adapter] Demanding network SDKs in the mediation module.
 *
 * Application layer usually needs to use BannerAd and other Entities exposed in package.
 * See [ir.tapsell.mediation.ad.BannerAd].
 *
 */
internal abstract class InterstitialAdapter : Adapter() {

    /**
     * Fixed to INTERSTITIAL and final, so the registry only stores this adapter under
     * INTERSTITIAL.
     */
    final override val type: AdType = AdType.INTERSTITIAL

    @Throws(TapsellException::class)
    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Only Interstitial requests reach the typed overload; other subtypes throw
        // TapsellException.
        if (request is AdapterRequest.Interstitial)
            requestNewAd(request, activity, listener)
        else
            throwInvalidAdapterError()
    }

    /**
     * Request a new Interstitial ad.
     * @param request is never null, is requested ad request is a supported request by current demanding network
     * @param activity An [Activity] in which the ad will be loaded.
     * @param listener A callback for loaded ad. This should be called as soon as the ad is available.
     */
    abstract fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    /**
     * Show the request in view of the user.
     * @param id id of the requested ad which its [InterstitialAdapter.requestNewAd] has been already called.
     * @param options Options to customize Appearance of ad, which depends on application layouts and designs, and notifies network that how the ad is presented in user interface.
     * @param activity An [Activity] in which the ad will be shown.
     * @param listener A callback for forwarding events of ad to the SDK.
     */
    abstract fun showAd(
        id: String,
        options: AdOptions.Interstitial?,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial
    )

}
