package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

object SentryDiagnosticsProviderFactory : Provider<SentryDataProvider2> {
    /**
     * Null until SentryComponentImpl creates it.
     */
    override var instance: SentryDataProvider2? = null
}
