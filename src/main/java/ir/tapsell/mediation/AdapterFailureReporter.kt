/*
 * Base adapter listener that turns an adapter failure into a Failed impression report built from
 * the fill info. It then forwards the message to an app listener on the UI executor. onAdFailed is
 * final, so every subclass reports failures the same way. Subclasses only decide, through
 * getListener, which listener hears about it.
 */
package ir.tapsell.mediation

import ir.tapsell.configId
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdListener
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportRecorder

internal abstract class AdapterFailureReporter(
    protected val fillInfo: AdFillInfo,
    private val listener: AdListener?,
    protected val reporter: ReportRecorder
) : AdapterAdListener {


    final override fun onAdFailed(message: String) {
        reporter.addReport(
            Report.Impression.Failed(
                fillInfo.requestId,
                fillInfo.waterfallId,
                fillInfo.zoneId,
                reporter.tapsellConfig.configId,
                fillInfo.connectionType,
                fillInfo.adNetwork,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                message,
                reporter.deviceTimeProvider.getDeviceTimeInfo()
            )
        )
        // The report is recorded first. If getListener returns null, the report is still made and
        // no listener is called.
        getListener()?.run { uiExecutor { this.onAdFailed(message) } }
    }

    abstract fun getListener(): AdListener?

}
