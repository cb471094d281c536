/*
 * Turns a finished ad request result into a fill report and adds it to the report recorder.
 * Because it is a function object, it can be passed wherever a (RequestResult) -> Unit callback is
 * expected.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.ReportRecorder
import ir.tapsell.mediation.report.Report

internal class FillReportHandler(
        private val reporter: ReportRecorder
) : (RequestResult) -> Unit {

    /**
     * Identifiers come from staticInfo and the outcome from the result itself. A true filled gives
     * FILLED and false gives FAILURE, and device time is read when the call happens.
     */
    override fun invoke(result: RequestResult) = with(result) {
        reporter.addReport(
                Report.Fill(
                        staticInfo.id,
                        staticInfo.zoneId,
                        staticInfo.sdkConfigId,
                        staticInfo.connectionType,
                        filledNetwork,
                        filledSubNetwork,
                        responseLatency,
                        staticInfo.waterfallId,
                        waterfallResult,
                        if (filled) AdFillStatus.FILLED else AdFillStatus.FAILURE,
                        reporter.deviceTimeProvider.getDeviceTimeInfo()
                )
        )
    }

}
