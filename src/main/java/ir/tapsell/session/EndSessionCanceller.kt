package ir.tapsell.session

import ir.tapsell.session.tasks.SessionEndDetectorTask

/**
 * Ignores its Boolean argument and cancels the session-end detector task through the task
 * scheduler.
 */
internal class EndSessionCanceller(private val flow: SessionProvider) : (Boolean)-> Unit {

  override fun invoke(value: Boolean) {
    flow.taskScheduler.cancelTask(SessionEndDetectorTask.SessionEndDetectorOptions)
  }
}
