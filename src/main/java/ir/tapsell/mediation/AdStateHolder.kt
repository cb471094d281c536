/*
 * Stores every ad filled so far, keyed by request id.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdFillInfo

internal class AdStateHolder(
    val requestStateHolder: RequestStateHolder
) {
    val adStateMap = LinkedHashMap<String, AdFillInfo>()
}
