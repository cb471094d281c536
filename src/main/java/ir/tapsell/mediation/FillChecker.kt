package ir.tapsell.mediation

import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.now

internal class FillChecker(val items: List<AdNetworkState>) {
    /**
     * Set at construction, so elapsed time runs from when the checker was created.
     */
    val createdAt: Time = now()
    var fallbackUsed = false

    // Exhausted when nothing is pending and, unless the fallback was used, no network came back empty
    fun isWaterfallExhausted(): Boolean = items.find {
        // Any pending network keeps the waterfall open; with an empty list this is true at once.
        it.state is AdNetworkFillState.Pending
    } == null && (fallbackUsed || items.find {
        it.state is AdNetworkFillState.EmptyState
    } == null)
}
