/*
 * The success callback for a report upload: it increments the persisted report count, then marks
 * the task successful.
 */
package ir.tapsell.sentry

import ir.tapsell.internal.task.TaskResult

class ReportCountIncrementAction(private val reporter: ReportHandler,
                                 private val result: TaskResult
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        reporter.reportCount++
        result.success()
    }
}
