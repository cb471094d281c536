package ir.tapsell.mediation

import ir.tapsell.getConfigId
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdListener
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportRecorder

internal abstract class AdapterFailureReporter(
    private val fillInfo: AdFillInfo,
    private val listener: AdListener,
    private val reporter: ReportRecorder
) : AdapterAdListener {


    /**
     * Final, so every failure is recorded as an impression report before any listener is told.
     */
    final override fun onAdFailed(message: String) {
        reporter.addReport(
            Report.Impression.Failed(
                fillInfo.id,
                fillInfo.requestId,
                fillInfo.zoneId,
                reporter.config.getConfigId(),
                fillInfo.adType,
                fillInfo.adNetwork,
                fillInfo.adNetworkZoneId,
                fillInfo.waterfallId,
                message,
                reporter.deviceTimeProvider.getCurrentTime()
            )
        )
        // Listener may be null. When present, it is called on the UI executor, not the calling
        // thread.
        getListener()?.run { uiExecutor { this.onAdFailed(message) } }
    }

    abstract fun getListener(): AdListener?

}
