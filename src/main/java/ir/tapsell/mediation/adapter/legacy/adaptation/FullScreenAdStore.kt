/*
 * Holds loaded full-screen ads of one type, mapping request ids to their zone and ad ids.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.mediation.ad.AdType

internal class FullScreenAdStore(val type: AdType) {
    val ads = LinkedHashMap<String, FullScreenAdInfo>()

    data class FullScreenAdInfo(val zoneId: String, val adId: String)
}
