/*
 * Handles a failed waterfall fetch for one zone. It logs the error with the zone id, then asks the
 * task result to retry.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskResult

internal class WaterfallErrorHandler(
        private val zoneId: String,
        private val taskResult: TaskResult
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Tlog.error(
                "Mediator",
                "Waterfall",
                "Error trying to fetch zoneId waterfall",
                throwable,
                "zoneId" to zoneId
        )
        // Every error leads to a retry; this handler treats no error type as final.
        taskResult.retry()
    }

}
