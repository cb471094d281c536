/*
 * Holds the shared SentryLogHandler instance, null until assigned.
 */
package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

object SentryLogHandlerProvider: Provider<SentryLogHandler> {
    override var instance: SentryLogHandler?  = null
}
