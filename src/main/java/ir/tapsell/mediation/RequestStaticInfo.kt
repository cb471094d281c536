/*
 * Holds the fixed identifiers of one ad request, along with its ad type and connection type.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdType

internal data class RequestStaticInfo(
    val id: String,

    val zoneId: String,

    val type: AdType,

    val waterfallId: String,

    val connectionType: NetworkType2,

    val sdkConfigId: String
)
