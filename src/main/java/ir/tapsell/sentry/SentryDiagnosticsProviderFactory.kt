package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

object SentryDiagnosticsProviderFactory : Provider<SentryDataProvider2> {
    /**
     * Assigned from outside, and reading it before assignment throws.
     */
    lateinit var instance: SentryDataProvider2
}
