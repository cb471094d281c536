/*
 * Logs failures while updating the session flow on activity resume. It then still reports the app
 * as in the foreground, as a successful resume would.
 */
package ir.tapsell.session

import ir.tapsell.internal.log.Tlog

internal class SessionResumeErrorHandler(private val flow: SessionProvider) :
  (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    Tlog.error("Session", "Error trying to update session flow on activity resume", error,
    "Session Id" to flow.sessionIdProvider.sessionId,
    "Session Num" to flow.sessionIdProvider.sessionNumber
        )
    flow.foregroundRelay.accept(true)
  }
}
