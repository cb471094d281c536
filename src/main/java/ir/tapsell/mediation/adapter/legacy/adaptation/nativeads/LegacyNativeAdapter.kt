/*
 * Connects the mediation native-ad contract to the Tapsell native banner manager. requestNewAd
 * asks the SDK for an ad once for each mediation request id. On success it records the zone and
 * the SDK ad id under that mediation id in adInfos before reporting back. showAd depends on that
 * record: it looks it up, fetches the banner object, stores the state listener in the registry and
 * sends the banner's fields to the Unity communicator. destroyAd only passes the id on to the
 * communicator.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.nativeads

import android.app.Activity
import android.content.Context
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adapter.legacy.LegacyNativeAdRegistry
import ir.tapsell.mediation.adapter.legacy.LegacyUnityCommunicator
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.sdk.TapsellAdRequestListener
import ir.tapsell.sdk.nativeads.TapsellNativeBanner
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class LegacyNativeAdapter(
    private val nativeRegistry: LegacyNativeAdRegistry,
    private val unityCommunicator: LegacyUnityCommunicator,
    internal val context: Context,
) : NativeAdapter() {

    /**
     * Keyed by mediation request id, and written from the success callback. showAd and
     * NativeBannerClickAction use each entry to find the SDK ad again. A repeated mediation id
     * overwrites the earlier entry.
     */
    internal val adInfos: LinkedHashMap<String, NativeAdInfo> = LinkedHashMap()

    /**
     * zoneId is the zone of the request, and adId is the id the SDK reported in onAdAvailable.
     */
    data class NativeAdInfo(val zoneId: String, val adId: String)

    override fun destroyAd(id: String) {
        unityCommunicator.destroyNativeAd(id)
    }

    override fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        // Each mediation id gets its own SDK request. Three ids therefore issue three getAd calls
        // and produce three separate reports, each tagged with its own id. An empty id list makes
        // no call and no report.
        request.mediationRequestIds.forEach { mediationId ->
            uiExecutor {
                // The SDK call runs on the UI executor. Its callbacks move back to the CPU
                // executor, so the map write and every listener call happen there.
                TapsellNativeBannerManager.getAd(
                    context,
                    request.zoneId,
                    object : TapsellAdRequestListener() {
                        override fun onAdAvailable(adId: String) {
                            cpuExecutor {
                                adInfos[mediationId] = NativeAdInfo(request.zoneId, adId)
                                // Success is reported only after the map entry is written, so a
                                // showAd started by this report finds the ad.
                                listener.onSuccess(mediationId, emptyList())
                            }
                        }

                        override fun onError(message: String) {
                            cpuExecutor {
                                listener.onFailure(mediationId, message, emptyList())
                            }
                        }
                    }
                )
            }
        }
    }

    override fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native,
    ) {
        // An id that never succeeded throws AdNotFoundException here, synchronously, before any
        // executor work is scheduled.
        val adInfo = adInfos[id] ?: throw AdNotFoundException(AdNetwork.Name.Legacy, AdType.NATIVE, id)

        uiExecutor {
            val nativeBanner: TapsellNativeBanner? =
                TapsellNativeBannerManager.getNativeBannerObjectForTapsellPlus(
                    context,
                    adInfo.zoneId,
                    adInfo.adId
                )
            // A null banner is reported through the listener rather than thrown, because this code
            // runs later on the executor.
            if (nativeBanner == null) {
                cpuExecutor {
                    listener.onAdFailed("Invalid ad was received from adapter.")
                }
            } else {
                cpuExecutor {
                    // The listener is stored in the registry under the same id before the content
                    // is sent for display.
                    nativeRegistry.nativeListeners[id] = listener
                    // Only these banner fields are passed on, and any of them may be null.
                    val nativeBannerContent = LegacyNativeBannerContent(
                        adId = nativeBanner.adId,
                        title = nativeBanner.title,
                        description = nativeBanner.description,
                        iconUrl = nativeBanner.iconUrl,
                        callToActionText = nativeBanner.callToActionText,
                        portraitImageUrl = nativeBanner.portraitImageUrl,
                        landscapeImageUrl = nativeBanner.landscapeImageUrl,
                    )
                    unityCommunicator.showNativeAd(
                        id,
                        nativeBannerContent,
                    )
                }
            }
        }
    }
}
