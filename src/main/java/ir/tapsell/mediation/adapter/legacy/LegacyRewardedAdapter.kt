/*
 * Requests and shows rewarded ads through the legacy Tapsell SDK on behalf of the mediation layer.
 * requestNewAd posts one RequestAdAction per mediation request id to the UI executor, handing each
 * one the listener and this adapter's adStore. showAd needs adStore to already hold an entry for
 * the given id. It then shows that zone and ad id on the UI executor, with a
 * FullScreenAdShowListener relaying the show events.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Activity
import android.content.Context
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdShowListener
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdStore
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellShowOptions

internal class LegacyRewardedAdapter(private val context: Context) : RewardedAdapter() {

    /**
     * Typed REWARDED, which the shared show listener checks when deciding how to report closing
     * and rewards.
     */
    private val adStore = FullScreenAdStore(AdType.REWARDED)

    override fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // An empty id list issues no requests, and a given activity is used in place of the stored
        // context.
        request.mediationRequestIds.forEach { mediationRequestId ->
            uiExecutor(
                RequestAdAction(
                    activity ?: context,
                    request.zoneId,
                    adStore,
                    listener,
                    mediationRequestId
                )
            )
        }
    }

    override fun showAd(
        id: String,
        options: AdOptions.Rewarded?,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded
    ) {
        // A missing entry throws AdNotFoundException at once, before anything is queued on the UI
        // thread.
        val fullScreenAdInfo =
            adStore.ads[id] ?: throw AdNotFoundException(AdNetwork.Name.Legacy, adStore.type, id)
        uiExecutor {
            Tapsell.showAd(
                activity,
                fullScreenAdInfo.zoneId,
                fullScreenAdInfo.adId,
                TapsellShowOptions(),
                FullScreenAdShowListener(listener, adStore)
            )
        }
    }
}
