/*
 * Runs after a successful report upload. It logs how many reports of each type were sent, then
 * calls the completion callback.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.report.Report

internal class ReportSentAction(
    private val reports: List<Report>,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // For types A, B, A the map becomes A to two reports and B to one. Insertion order keeps A
        // first. An empty list logs empty counts and still completes.
        val map = LinkedHashMap<ReportType, MutableList<Report>>()
        for (element in reports) {
            map.getOrPut(element.type) { ArrayList() }.add(element)
        }
        val counts = map.mapValues { entry -> entry.value.size }
        Tlog.debug("Mediator", "Report", "Reports were successfully sent.", "Count" to counts)
        onComplete()
    }
}
