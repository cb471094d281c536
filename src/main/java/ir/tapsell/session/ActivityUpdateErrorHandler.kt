/*
 * Logs failures from the activity-duration update and appends the key/value pairs carried by a
 * SessionException, or none for other errors. It still reports the app as out of the foreground.
 */
package ir.tapsell.session

import ir.tapsell.internal.log.Tlog

internal class ActivityUpdateErrorHandler(private val flow: SessionProvider) :
    (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    val data = (error as? SessionException)?.data ?: arrayOf()

    Tlog.error("Session", "Error trying to update activity duration in sessionFlow", error,
      "Session Id" to flow.sessionIdProvider.sessionId,
      "Session Num" to flow.sessionIdProvider.sessionNumber,
    *data)
    flow.foregroundRelay.accept(false)
  }
}
