/*
 * Turns activity pause and resume calls into two relays that carry the activity's simple class
 * name.
 */
package ir.tapsell.session.lifecycle

import android.app.Activity
import ir.tapsell.utils.common.rx.BehaviorRelay
import ir.tapsell.utils.common.rx.Relay

class AppLifecycleNotifier {
    private val activityResumeRelay = BehaviorRelay<String>()
    private val activityPauseRelay = BehaviorRelay<String>()

    fun activityPaused(activity: Activity) {
        // Only simple names are sent, so activities with the same simple name in different
        // packages cannot be told apart.
        activityPauseRelay.accept(activity.javaClass.simpleName)
    }

    fun activityResumed(activity: Activity) {
        activityResumeRelay.accept(activity.javaClass.simpleName)
    }

    fun onActivityPaused(): Relay<String> {
        return activityPauseRelay
    }

    fun onActivityResumed(): Relay<String> {
        return activityResumeRelay
    }
}
