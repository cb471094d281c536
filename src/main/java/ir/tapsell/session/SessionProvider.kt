/*
 * Holds the shared state of one user session: a stored list of the activities visited and relays
 * that publish foreground changes, session starts and session stops. Its constructor dependencies
 * stay public so session code can reach them through this object.
 */
package ir.tapsell.session

import ir.tapsell.internal.PersistedList
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.session.lifecycle.AppLifecycleNotifier
import ir.tapsell.utils.common.rx.BehaviorRelay

class SessionProvider(
    val lifecycleNotifier: AppLifecycleNotifier,
    val sessionIdProvider: SessionIdProvider,
    val taskScheduler: TaskScheduler,
    val tapsellConfig: TapsellConfig,
    tapsellStorage: TapsellStorage
) {

    /**
     * SessionEndDetectorTask reads this list to build SessionStop and then clears it once a
     * session ends in the background.
     */
    val sessionFlow : PersistedList<SessionActivity> = tapsellStorage.createStoredList("user_session_flow", SessionActivity::class.java)

    val foregroundRelay: BehaviorRelay<Boolean> = BehaviorRelay()

    val sessionStartRelay : BehaviorRelay<SessionStart> = BehaviorRelay()
    val sessionStopRelay: BehaviorRelay<SessionStop> = BehaviorRelay()
}
