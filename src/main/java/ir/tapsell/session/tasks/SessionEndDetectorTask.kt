/*
 * A one-off background task that ends the user session if the app is not in the foreground when
 * the task runs. It gets the SessionComponent and injects its own lateinit fields. When AppState
 * reports background, it publishes a SessionStop with the current id, number, activity names and
 * summed durations. It then clears the recorded flow and marks the next session as new. In the
 * foreground it only reports success.
 */
package ir.tapsell.session.tasks

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.OneTimeTaskOptions
import ir.tapsell.internal.task.TapsellTask
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.session.SessionProvider
import ir.tapsell.session.SessionStop
import ir.tapsell.session.di.SessionComponent
import ir.tapsell.session.lifecycle.AppState

class SessionEndDetectorTask(
    context: Context,
    workerParameters: WorkerParameters
) : TapsellTask("sessionEndDetector", context, workerParameters) {

    lateinit var sessionProvider: SessionProvider

    lateinit var appState: AppState

    object SessionEndDetectorOptions : OneTimeTaskOptions() {
        override fun task() = SessionEndDetectorTask::class
        override fun taskId() = "tapsell_session_end_detector"
        override fun networkType() = NetworkType.NOT_REQUIRED
        /**
         * REPLACE means that scheduling again under the same id drops the pending run, so only the
         * latest request runs.
         */
        override fun existingWorkPolicy() = ExistingWorkPolicy.REPLACE
    }

    override fun perform(result: TaskResult) {


        val component = TapsellInternals.getComponent(SessionComponent::class.java)
        if(component == null){
            throw TapsellException("Error trying to retrieve Session component instance in Session-end detector task")
        }
        component.inject(this)
        if(!appState.onForeground){
            Tlog.trace("Session", "User session ended", "Id" to sessionProvider.sessionIdProvider.sessionId, "Num" to sessionProvider.sessionIdProvider.sessionNumber, "Flow" to sessionProvider.sessionFlow.map { it.name })
            sessionProvider.sessionStopRelay.accept(SessionStop(
                sessionProvider.sessionIdProvider.sessionId,
                sessionProvider.sessionIdProvider.sessionNumber,
                sessionProvider.sessionFlow.map { it.name },
                sessionProvider.sessionFlow.map { it.duration }.sum()
            ))
            // The flow is cleared only after the stop event is built, because building the event
            // reads it.
            sessionProvider.sessionFlow.clear()
            sessionProvider.sessionIdProvider.isNewSession = true
        }

        result.success()
    }
}
