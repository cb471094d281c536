/*
 * Requests and shows interstitial ads through the legacy Tapsell SDK on behalf of the mediation
 * layer. A request issues one SDK ad request per mediation request id on the UI executor. Each of
 * these requests carries a callback given the shared adStore, the mediation listener, that request
 * id and the zone. Showing looks the ad up in that store by id and passes it to a show action on
 * the UI executor.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Activity
import android.content.Context
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdProviderRequestForAdClosure1x1
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdShowAction
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdStore
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions

internal class LegacyInterstitialAdapter(
    private val context: Context
) : InterstitialAdapter() {
    /**
     * Shared between requestNewAd and showAd: request callbacks receive it, and showAd reads
     * adStore.ads by id; its type also goes into the not-found error.
     */
    private val adStore = FullScreenAdStore(AdType.INTERSTITIAL)

    override fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // For example, three mediation request ids produce three separate SDK requests for the
        // same zone; an empty list sends none.
        for (mediationRequestId in request.mediationRequestIds) {
            // Uses the calling activity when one is given, and otherwise the context passed at
            // construction.
            val adContext: Context = activity ?: context
            val zoneId = request.zoneId
            // The SDK call is posted to the UI executor, so requestNewAd may return before any
            // request starts; each posted call captures its own iteration's values.
            uiExecutor {
                Tapsell.requestAd(
                    adContext, zoneId, TapsellAdRequestOptions(),
                    FullScreenAdProviderRequestForAdClosure1x1(
                        adStore,
                        listener,
                        mediationRequestId,
                        zoneId
                    )
                )
            }
        }
    }

    override fun showAd(
        id: String,
        options: AdOptions.Interstitial?,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial
    ) {
        // An id with no stored ad gives null here, which leads to AdNotFoundException below
        // instead of a silent no-op.
        val adInfo: FullScreenAdStore.FullScreenAdInfo? =
            adStore.ads[id]
        // The show action also receives the store, together with this ad info and the listener.
        adInfo?.run {
            uiExecutor(
                FullScreenAdShowAction(
                    activity,
                    this,
                    listener,
                    adStore
                )
            )
        } ?: throw AdNotFoundException(AdNetwork.Name.Legacy, adStore.type, id)
    }
}
