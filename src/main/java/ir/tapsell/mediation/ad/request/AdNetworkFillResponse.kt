/*
 * Holds one ad network's fill outcome, with its status, latency, error text and any nested
 * sub-network results, which Moshi can serialize.
 */
package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonClass
import ir.tapsell.utils.common.Time

@JsonClass(generateAdapter = true)
data class AdNetworkFillResponse(
    val name: String,
    val status: AdNetworkFillStatus = AdNetworkFillStatus.UNREACHED,
    val latency: Time? = null,
    val errorMessage: String? = null,
    val subNetworksResponse: List<AdNetworkFillResponse> = emptyList()
)
