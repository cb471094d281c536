package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

object ReportDataCollectorProvider: Provider<ReportDataCollector> {
    /**
     * The one collector, shared by Sentry and the report handler.
     */
    override val instance = ReportDataCollector()
}
