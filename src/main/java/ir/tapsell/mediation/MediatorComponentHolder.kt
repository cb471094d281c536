/*
 * Static entry points for Unity-side calls: they request, show and destroy mediator ads and set
 * user consent. Most calls build a small action object for the ad type and invoke it at once.
 * Banner and app-open requests go instead through the component's RequestCourier, which debounces
 * per zone. Each path that needs the MediatorComponent gets it from getMediatorComponent. When
 * Tapsell has no component, that call logs an error and returns null, so the call does nothing.
 * Request outcomes reach Unity through RequestListener under the caller's request id.
 */
package ir.tapsell.mediation

import android.util.Log
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.request.AppOpenRequestLambda
import ir.tapsell.mediation.ad.request.BannerRequestLambda
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.RequestResponse

internal class MediatorComponentHolder {

    companion object {
        /**
         * Returns null instead of throwing. The TapsellException is only passed to Log.e, so the
         * log entry carries a stack trace.
         */
        fun getMediatorComponent(errorMessage:String):MediatorComponent?{
            return TapsellInternals.getComponent(MediatorComponent::class.java).also {
                if(it == null) Log.e("Tapsell", errorMessage,
                    TapsellException("Unable to obtain the Tapsell mediator component. This probably means that the Tapsell initialization has failed.")
                )
            }
        }

        /**
         * The engine's calls: each hands on to the action for its ad type.
         */
        fun requestRewardedAd(requestId: String, zoneId: String) = RewardedAdRequestAction(zoneId, requestId)()

        fun requestInterstitialAd(requestId: String, zoneId: String) = InterstitialRequestAction(zoneId, requestId)()

        fun requestNativeAd(requestId: String, zoneId: String) = NativeAdRequestAction(zoneId, requestId)()

        fun requestMultipleNativeAds(requestId: String, zoneId: String, count: Int) =
            NativeAdsRequestAction(zoneId, requestId, count)()

        fun requestBannerAd(requestId: String, zoneId: String, bannerType: Int) {
            getMediatorComponent("Unable to request for banner ad.")?.apply {
                val courier = requestCourier()
                // If a request for this zone is already waiting in the courier, this lambda is not
                // kept. The earlier request's listener then receives the outcome.
                // BannerSize.fromValue maps the Unity integer to a size.
                courier.requestAd(zoneId, BannerRequestLambda(courier, zoneId, BannerSize.fromValue(bannerType),
                    unityGateway().currentActivity(), RequestListener(requestId)))
            }
        }

        fun requestAppOpenAd(requestId: String, zoneId: String) {
            getMediatorComponent("Unable to request for app open ad.")?.apply {
                val courier = requestCourier()
                courier.requestAd(zoneId, AppOpenRequestLambda(courier, zoneId, unityGateway().currentActivity(), RequestListener(requestId)))
            }
        }

        fun showRewardedAd(adId: String) = ShowRewardedAdAction(adId)()

        fun showInterstitialAd(adId: String) = InterstitialShowTask(adId)()

        fun showNativeAd(adId: String) = NativeAdShowAction(adId)()

        fun showAppOpenAd(adId: String) = AppOpenAdShowAction(adId)()

        fun showBannerAd(adId: String, bannerGravity: Int) = BannerShowTask(adId, bannerGravity)()

        /**
         * If the adapter is not a BannerAdapter, the as? cast yields null and nothing is
         * destroyed; the native variant works the same way with NativeAdapter.
         */
        fun destroyBannerAd(adId: String) =
            destroy(adId, "banner") { adapter, id -> (adapter as? BannerAdapter)?.destroyBanner(id) }

        fun destroyNativeAd(adId: String) =
            destroy(adId, "native") { adapter, id -> (adapter as? NativeAdapter)?.destroyAd(id) }

        /**
         * Destroys through the adapter of the network that filled the ad.
         */
        private fun destroy(adId: String, kind: String, destroy: (Adapter, String) -> Unit) {
            getMediatorComponent("Unable to destroy $kind ad.")?.apply {
                // The ad id is only a key into adStateMap. The adapter is chosen by the stored
                // network and ad type, and it receives the stored request id, not the ad id. An
                // unknown id only logs an error.
                val info = adStateHolder().adStateMap[adId]
                if (info == null) Log.e("Tapsell", "Destroy was invoked with an invalid ad id.")
                else destroy(showCourier().showHandler.getAdapter(info.adNetwork, info.type), info.requestId)
            }
        }

        fun setUserConsent(consent: Boolean) = SetUserConsentAction(consent)()
    }

    /**
     * Each position carries a fixed integer code from 0 to 5.
     */
    enum class BannerPosition(val value: Int) {
        Top(0),
        Bottom(1),
        TopLeft(2),
        TopRight(3),
        BottomLeft(4),
        BottomRight(5);

        companion object
    }

    /**
     * Reports request outcomes to Unity under the id it was built with. On success it sends JSON
     * holding both that id and the new ad id; on failure it sends only the bare id. Both callbacks
     * move to the CPU executor and fetch the component again. A null component or communicator
     * drops the message.
     */
    class RequestListener(private val id:String) : RequestResultListener {
        override fun onSuccess(adId: String) {
            cpuExecutor {
                getMediatorComponent("Unable to call request listener.")?.let {mediatorComponent ->
                    val communicator = mediatorComponent.unityCommunicator()
                    communicator?.sendMessageToUnity(
                        "OnSuccessfulRequest",
                        communicator.toJson(
                            RequestResponse::class.java,
                            RequestResponse(id,adId)
                        )
                    )
                }
            }
        }

        override fun onFailure() {
            cpuExecutor {
                getMediatorComponent("Unable to call request listener.")?.unityCommunicator()?.sendMessageToUnity("OnFailedRequest", id)
            }
        }
    }

}
