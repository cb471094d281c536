/*
 * Once a batch of reports has been handled, it removes those reports from the recorder and then
 * marks the given step as successful on the multi-step state holder.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportRecorder
import ir.tapsell.utils.MultiStepActionStateHolder

internal class ReportRemovalAction(
    private val reportStore: ReportRecorder,
    private val reports: List<Report>,
    private val stateHolder: MultiStepActionStateHolder,
    private val successStep: Int,
) : Function0<Unit> {

    override fun invoke() {
        // removeAll drops every store entry that matches the list, and any report that is already
        // gone is simply ignored.
        reportStore.reports.removeAll(reports)
        stateHolder.onSuccess(successStep)
    }
}
