package ir.tapsell.mediation

import ir.tapsell.mediation.report.ReportRecorder
import ir.tapsell.mediation.tasks.ReportPosterTask

/**
 * On every call, whatever the config-changed flag says, schedules the report posting task through
 * the recorder's task scheduler.
 */
internal class ReportPosterTrigger(private val reporter: ReportRecorder) : (Boolean) -> Unit {
    override fun invoke(isConfigChanged: Boolean) {
        reporter.taskScheduler.scheduleTask(ReportPosterTask.ReportPosterOptions)
    }
}
