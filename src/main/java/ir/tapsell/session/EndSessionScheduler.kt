package ir.tapsell.session

import ir.tapsell.session.tasks.SessionEndDetectorTask
import ir.tapsell.utils.common.seconds

/**
 * Ignores its Boolean argument and schedules the session-end detector task. The timing comes from
 * the config key endSessionTriggerTime and defaults to five seconds.
 */
internal class EndSessionScheduler(private val flow: SessionProvider) : (Boolean) -> Unit {

  override fun invoke(value: Boolean) {
    flow.taskScheduler.scheduleTask(
        SessionEndDetectorTask.SessionEndDetectorOptions,
        null,
        null,
        flow.tapsellConfig.getTime(
            "endSessionTriggerTime", seconds(5)
        )
    )
  }
}
