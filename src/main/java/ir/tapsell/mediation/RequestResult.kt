/*
 * Immutable outcome of one ad request: whether it filled, which network or sub-network filled it,
 * the latency, and each network's response.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.utils.common.Time

internal data class RequestResult(
    val staticInfo: RequestStaticInfo,
    val filled: Boolean,
    val filledNetwork: AdNetwork.Name?,
    val filledSubNetwork: String?,
    val responseLatency: Time,
    val waterfallResult: List<AdNetworkFillResponse>
)
