/*
 * Closes out the latest activity in the session flow when it is left. It adds the time since that
 * activity's start to its duration, saves the flow, then reports the app as not in the foreground.
 * It throws SessionException if the flow is empty or its last entry names a different activity.
 */
package ir.tapsell.session

import ir.tapsell.internal.log.Tlog
import ir.tapsell.utils.common.now

internal class ActivityDurationUpdater(private val flow: SessionProvider) :
  (String)-> Unit {

  public override fun invoke(activityName: String) {
    if (flow.sessionFlow.isEmpty()) {
      throw SessionException("SessionFlow is empty", "Activity Name" to activityName)
    }
    if (flow.sessionFlow.last().name != activityName) {
      throw SessionException("Wrong value as last seen activity in sessionFlow",
          "Expected" to activityName,
          "Actual" to flow.sessionFlow.last().name)
    }
    // For example, an activity started at 10000 ms and closed at 13250 ms gains 3250 ms.
    flow.sessionFlow.last().duration +=
        now().minus(flow.sessionFlow.last().startTime).toMillis()
    flow.sessionFlow.save()

    Tlog.trace("Session", "Activity duration was updated in the sessionFlow",
    "Session Id" to flow.sessionIdProvider.sessionId,
    "Session Num" to flow.sessionIdProvider.sessionNumber,
        "Activity" to flow.sessionFlow.last().name,
        "Duration" to flow.sessionFlow.last().duration)
    flow.foregroundRelay.accept(false)
  }
}
