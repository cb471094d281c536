/*
 * Contract for sources that contribute key-value data to Sentry reports.
 */
package ir.tapsell.sentry.report

interface SentryDataProvider {
    fun provideData(): Map<String, Any?>
}
