/*
 * Describes one waterfall read from JSON: its id, zone id, ad type and its list of ad-network ad
 * configs.
 */
package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

@JsonClass(generateAdapter = true)
internal data class Waterfall(
    val id: String,
    val zoneId: String,
    val type: AdType,
    val waterfall: List<AdNetworkAdConfig>
)
