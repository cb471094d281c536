package ir.tapsell.mediation.adapter.legacy

import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdProviderRequestForAdClosure1x1
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdStore
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions

/**
 * Asks the legacy SDK for one full-screen ad of the zone; the result lands in the store under the
 * mediation request id.
 */
internal class RequestAdAction(
    private val context: Context,
    private val zoneId: String,
    private val store: FullScreenAdStore,
    private val listener: AdNetworkRequestListener,
    private val mediationRequestId: String
) : () -> Unit {
    override fun invoke() {
        // The closure carries the store, listener, request id and zone, so the result is filed
        // under this mediation request. Request options are the defaults.
        Tapsell.requestAd(
            context, zoneId, TapsellAdRequestOptions(),
            FullScreenAdProviderRequestForAdClosure1x1(store, listener, mediationRequestId, zoneId)
        )
    }
}
