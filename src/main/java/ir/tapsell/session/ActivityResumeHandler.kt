/*
 * Updates the session flow when an activity resumes, then reports the app as in the foreground. An
 * empty flow starts a session: the activity is added and a SessionStart is emitted. A different
 * activity is appended to the flow. For the same activity, only its start time is reset.
 */
package ir.tapsell.session

import ir.tapsell.internal.log.Tlog
import ir.tapsell.utils.common.IdGenerator
import ir.tapsell.utils.common.now

internal class ActivityResumeHandler(private val flow: SessionProvider) :
    (String) -> Unit {

  override fun invoke(activityName: String) {

    if (flow.sessionFlow.isEmpty()) {
      val activity = SessionActivity(activityName, now(), now(), 0L)
      flow.sessionFlow.add(activity)
      Tlog.trace("Session", "Added a new activity to session",
          "Session" to flow.sessionFlow)

      // isNewSession starts true, so the first resume gets a fresh id. With no stored value,
      // sessionNumber goes from -1 to 0.
      if (flow.sessionIdProvider.isNewSession) {
        flow.sessionIdProvider.sessionId = IdGenerator.generateId()
        flow.sessionIdProvider.sessionNumber += 1
        flow.sessionIdProvider.isNewSession = false
      }
      flow.sessionStartRelay.accept(
          SessionStart(flow.sessionIdProvider.sessionId, flow.sessionIdProvider.sessionNumber)
      )

    }else if (flow.sessionFlow.last().name != activityName) {
      val activity = SessionActivity(activityName, now(), now(), 0L)
      flow.sessionFlow.add(activity)
      Tlog.trace("Session", "Added a new activity to session",
          "Session" to flow.sessionFlow)

    }else if (flow.sessionFlow.last().name == activityName) {
      // The duration already accumulated is kept, and only the timer restarts, so the next pause
      // adds just the new stretch.
      flow.sessionFlow.last().startTime = now()
      flow.sessionFlow.save()
    }

    Tlog.trace("Session", "SessionFlow was updated due to activity resume",
        "Session Id" to flow.sessionIdProvider.sessionId,
        "Session Num" to flow.sessionIdProvider.sessionNumber,
        "Last Activity" to flow.sessionFlow.last())
    flow.foregroundRelay.accept(true)

  }
}
