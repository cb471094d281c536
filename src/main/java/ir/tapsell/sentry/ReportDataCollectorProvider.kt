package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

object ReportDataCollectorProvider: Provider<ReportDataCollector> {
    /**
     * Must be assigned before it is first read, or access throws.
     */
    lateinit var instance: ReportDataCollector
}
