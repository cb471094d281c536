/*
 * Receives the legacy SDK's load result for one mediation request and reports it to the mediation
 * listener on the CPU executor. A non-null ad id is saved in the store with its zone, keyed by the
 * mediation request id, before success is reported, so a later lookup by that id finds it.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.sdk.TapsellAdRequestListener

internal class FullScreenAdProviderRequestForAdClosure1x1(
    private val store: FullScreenAdStore,
    private val listener: AdNetworkRequestListener,
    private val mediationRequestId: String,
    private val zoneId: String
) : TapsellAdRequestListener() {

    override fun onAdAvailable(adId: String?) {
        cpuExecutor {
            // A null id counts as a failure, so the store never gets an entry without an ad id.
            if (adId == null) listener.onFailure(mediationRequestId, "Ad id is null", emptyList())
            else {
                store.ads[mediationRequestId] = FullScreenAdStore.FullScreenAdInfo(zoneId, adId)
                listener.onSuccess(mediationRequestId, emptyList())
            }
        }
    }

    override fun onError(message: String?) {
        cpuExecutor { listener.onFailure(mediationRequestId, message ?: "", emptyList()) }
    }
}
