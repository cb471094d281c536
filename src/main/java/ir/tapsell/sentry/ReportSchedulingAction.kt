/*
 * Reads the report flag from config. When it is enabled, schedules the periodic Sentry report task
 * with the configured interval, defaulting to seven days. Otherwise it cancels the task named
 * "tapsell_sentry_report", so a missing flag also cancels.
 */
package ir.tapsell.sentry

import ir.tapsell.sentry.tasks.SentryReportTask
import ir.tapsell.utils.common.days

class ReportSchedulingAction(private val reporter: ReportHandler) : () -> Unit {

    override fun invoke() {
        val enabled = reporter.tapsellConfig.getBoolean(SENTRY_REPORT_ENABLED, false)
        if (enabled) {
            reporter.taskScheduler.schedulePeriodicTask(SentryReportTask.ReportTaskOptions(
                    reporter.tapsellConfig.getTime(SENTRY_REPORT_INTERVAL, days(7L))
            ))
        } else {
            reporter.taskScheduler.cancelTask("tapsell_sentry_report")
        }
    }

    private companion object {
        const val SENTRY_REPORT_ENABLED = "sentryReportEnabled"
        const val SENTRY_REPORT_INTERVAL = "sentryReportInterval"
    }
}
