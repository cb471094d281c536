/*
 * Builds a refill report from RefillInfo and adds it to the recorder. The config id is taken from
 * the recorder's Tapsell config.
 */
package ir.tapsell.mediation

import ir.tapsell.configId
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportRecorder
import ir.tapsell.utils.common.millis

internal class RefillReportHandler(
        private val reporter: ReportRecorder
) : (RefillInfo) -> Unit {

    /**
     * Latency is the sum of each response's latency in milliseconds, with a missing latency
     * counted as 0. For example, responses of 120 ms, none and 80 ms give 200 ms.
     */
    override fun invoke(info: RefillInfo) = with(info) {
        reporter.addReport(
                Report.Refill(
                        requestId, zoneId, reporter.tapsellConfig.configId, connectionType, filledNetwork, filledSubNetwork,
                        millis(response.sumOf { it.latency?.toMillis() ?: 0L }),
                        response,
                        if (filled) AdFillStatus.FILLED else AdFillStatus.FAILURE,
                        reporter.deviceTimeProvider.getDeviceTimeInfo()
                )
        )

    }
}
