package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

object SentryReporterProvider : Provider<ReportHandler> {
    /**
     * Null until SentryComponentImpl creates it.
     */
    override var instance: ReportHandler? = null
}
