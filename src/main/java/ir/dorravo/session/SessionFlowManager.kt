/*
 * Tracks the ordered list of activities in the current user session and keeps it in storage,
 * together with a first-session flag and a pause timestamp. onActivityStarted opens a session when
 * the stored list is empty, appends an entry when the activity name changes, or refreshes the last
 * entry's lastSeenTime when the name repeats. Opening a session may assign a new id and number,
 * notify listeners on the UI executor and report the start through the courier.
 * updateActivityDuration expects the last entry to carry the same name, so a matching start must
 * come first. The companion methods record a timestamp and push the active state to a relay.
 */
package ir.dorravo.session

import android.content.Context
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.uiExecutor
import ir.dorravo.internal.utils.common.IdGenerator
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.now
import ir.dorravo.internal.utils.common.rx.BehaviorRelay
import ir.dorravo.parcel.EventCourier
import ir.dorravo.session.SessionActivity
import ir.dorravo.session.SessionException
import java.util.concurrent.TimeUnit

class SessionFlowManager(
    private val eventCourier: EventCourier,
    private val serverConfig: ServerConfig,
    private val appLifecycleListener: AppLifecycleListener,
    private val sessionIdProvider: SessionIdProvider,
    private val context: Context,
    private val lastSessionHolder: LastSessionHolder,
    metrixStorage: MetrixStorage
) {
    /**
     * Persisted under "user_session_flow"; changing a field of an element is only written back
     * when save() is called, as done for lastSeenTime and duration.
     */
    private val sessionActivities = metrixStorage.createStoredList("user_session_flow", SessionActivity::class.java)
    /**
     * Starts as true, so only the first session opened after storage is empty reports true to
     * newSessionStarted; it is set to false right after that report.
     */
    private var firstSession: Boolean by metrixStorage.storedBoolean("is_first_session", true)

    /**
     * Receives true on resume and false on pause.
     */
    private val activityActiveRelay = BehaviorRelay<Boolean>()
    /**
     * Persisted, with a zero-millisecond default until a pause or resume writes a real time.
     */
    private var activityPauseTime: Time by metrixStorage.storedObject(
        "activity_pause_time",
        Time(0, TimeUnit.MILLISECONDS),
        Time::class.java
    )

    companion object {
        @JvmStatic
        fun markActivityPaused(sessionFlowManager: SessionFlowManager) {
            sessionFlowManager.activityPauseTime = now()
            sessionFlowManager.activityActiveRelay
                .accept(false)
        }

        @JvmStatic
        fun markActivityResumed(sessionFlowManager: SessionFlowManager) {
            sessionFlowManager.activityPauseTime = now()
            sessionFlowManager.activityActiveRelay
                .accept(true)
        }
    }

    fun onActivityStarted(activityName: String) {
        if (sessionActivities.isEmpty()) {
            // first activity of a new session
            addActivity(activityName)

            // Id and number change only when the provider flags a new session; otherwise an empty
            // flow keeps the existing id. Example: sessionNumber 3 becomes 4 and a 16-length id is
            // generated.
            if (sessionIdProvider.isNewSession) {
                sessionIdProvider.sessionId = IdGenerator.generateId(16)
                sessionIdProvider.sessionNumber += 1
                sessionIdProvider.isNewSession = false

                sessionIdProvider.sessionIdListener?.let {
                    // Callbacks run on the UI executor and read the id and number when they run,
                    // not when they are queued.
                    uiExecutor {
                        it.onSessionIdAvailable(sessionIdProvider.sessionId)
                    }
                }
                sessionIdProvider.sessionNumberListener?.let {
                    uiExecutor {
                        it.onSessionNumberAvailable(sessionIdProvider.sessionNumber)
                    }
                }
            }
            // Reports the flag's value before it is cleared on the next line.
            eventCourier.newSessionStarted(firstSession)
            firstSession = false
        } else if (sessionActivities.last().name != activityName) {
            // A name different from the last entry starts a new entry; a repeated name only
            // refreshes the existing entry in the branch below.
            addActivity(activityName)
        } else if (sessionActivities.last().name == activityName) {
            // The element is changed in place, so save() is needed to persist it.
            sessionActivities.last().lastSeenTime = now()
            sessionActivities.save()
        }
    }

    /**
     * A new entry starts with both timestamps set to now and a duration of zero.
     */
    fun addActivity(activityName: String) {
        sessionActivities.add(
            SessionActivity(
                activityName,
                now(),
                now(),
                0L
            )
        )
        Mlog.trace("Session", "Added a new activity to session", "Session" to sessionActivities)
    }

    /**
     * Throws SessionException when the flow is empty or when its last entry has a different name.
     */
    fun updateActivityDuration(activityName: String) {
        if (sessionActivities.isEmpty())
            throw SessionException(
                "SessionFlow is empty",
                "Activity Name" to activityName
            )
        if (sessionActivities.last().name != activityName)
            throw SessionException(
                "Wrong value as last seen activity in sessionFlow",
                "Expected Last Seen Activity" to activityName,
                "Last Activity In Session" to sessionActivities.last().name
            )

        // Adds the time since lastSeenTime to the stored duration. Example: lastSeenTime 10000 ms
        // and now 12500 ms add 2500 ms.
        sessionActivities.last().duration += (now() - sessionActivities.last().lastSeenTime).toMillis()
        sessionActivities.save()
    }
}
