/*
 * Lets data providers join the report collector's shared list and returns the list's add result.
 */
package ir.tapsell.sentry

import ir.tapsell.sentry.report.SentryDataProvider

class Sentry(private val reportDataCollector: ReportDataCollector) {
    fun registerDataProvider(provider: SentryDataProvider): Boolean {
        return reportDataCollector.providers.add(provider)
    }
}
