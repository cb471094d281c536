package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * Immutable record of one request's fill outcome in a zone, with the filling network and
 * sub-network, the fill flag, per-network responses and connection type.
 */
data class RefillInfo(val requestId: String,
                      val zoneId: String,
                      val filledNetwork: AdNetwork.Name,
                      val filledSubNetwork: String?,
                      val filled: Boolean,
                      val response: List<AdNetworkFillResponse>,
                      val connectionType: NetworkType2)
