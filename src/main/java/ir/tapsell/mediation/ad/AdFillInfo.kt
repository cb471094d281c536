/*
 * Immutable record of one filled ad request, holding its zone, waterfall, network, latency,
 * connection type and options; Moshi generates its JSON adapter from the annotation.
 */
package ir.tapsell.mediation.ad

import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.utils.common.Time

@JsonClass(generateAdapter = true)
internal data class AdFillInfo(
    val requestId: String,
    val zoneId: String,
    val waterfallId: String,
    val type: AdType,
    val adNetwork: AdNetwork.Name,
    val subNetwork: String?,
    val requestResponseLatency: Time,
    val connectionType: NetworkType2,
    val options: AdOptions
)
