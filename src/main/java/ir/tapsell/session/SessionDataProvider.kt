/*
 * Adds the session count to the data attached to Sentry reports.
 */
package ir.tapsell.session

import ir.tapsell.sentry.Sentry
import ir.tapsell.sentry.report.SentryDataProvider

class SessionDataProvider(
    val sessionIdProvider: SessionIdProvider,
    val sentry: Sentry
): SentryDataProvider{
  override fun provideData(): Map<String, Any> {

    // The stored number is zero-based with a default of -1, so a stored 0 reports 1.
    return mapOf("Session Count" to sessionIdProvider.sessionNumber + 1)

  }
}
