package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.mediation.ad.waterfall.Waterfall

/**
 * Stores a fetched waterfall under its zone, wakes anything waiting on that zone, and then marks
 * the task successful.
 */
internal class WaterfallResultHandler(private val zoneId: String,
                                      private val registry: WaterfallRegistry,
                                      private val result: TaskResult) : (Waterfall) -> Unit {
    override fun invoke(waterfall: Waterfall) {
        Tlog.debug("Mediator", "Waterfall", "New waterfall was fetched", "zoneId" to zoneId, "waterfall" to waterfall.waterfall.map {
            it.adNetwork
        })
        // Storing comes before completing, so waiters woken by the pending entry already find the
        // new waterfall. Zones with no pending entry skip the wake-up.
        registry.waterfalls[zoneId] = waterfall
        registry.pendingWaterfalls[zoneId]?.complete()
        result.success()
    }
}
