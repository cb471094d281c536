package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

object SentryReporterProvider : Provider<ReportHandler> {
    /**
     * Must be assigned before it is first read, since nothing creates it here.
     */
    lateinit var instance: ReportHandler
}
