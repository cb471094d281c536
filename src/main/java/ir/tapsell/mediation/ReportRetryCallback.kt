/*
 * Turns a boolean send result into a task outcome: true marks the task as successful, and false
 * logs a debug message and requests a retry.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskResult

internal class ReportRetryCallback(private val taskResult: TaskResult) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (result) {
            taskResult.success()
        } else {
            Tlog.debug("Mediator", "Report", "Scheduling a retry for sending reports due to failure.")
            taskResult.retry()
        }
    }
}
