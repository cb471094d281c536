package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskResult

/**
 * Logs a failed fetch of default waterfalls and always asks the running task to retry.
 */
internal class WaterfallFailureListener(private val result: TaskResult) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Tlog.error("Mediator", "Waterfall", "Error trying to fetch default waterfalls", error)
        result.retry()
    }
}
