/*
 * Receives Android activity lifecycle callbacks and forwards only pause and resume to the
 * AppLifecycleNotifier; every other callback does nothing. Each forwarded event is logged and
 * handed to cpuExecutor, so the notifier is called from that executor rather than directly inside
 * the callback.
 */
package ir.tapsell.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.log.Tlog
import ir.tapsell.session.lifecycle.AppLifecycleNotifier

class LifecycleListener(private val appLifecycleNotifier: AppLifecycleNotifier) :
    Application.ActivityLifecycleCallbacks {

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    // noop
  }

  override fun onActivityDestroyed(activity: Activity) {
    // noop
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    // noop
  }

  override fun onActivityStarted(activity: Activity) {
    // noop
  }

  override fun onActivityStopped(activity: Activity) {
    // noop
  }


  /**
   * The lambda captures the Activity and uses it after this callback returns.
   */
  override fun onActivityPaused(activity: Activity) {
    cpuExecutor {
      Tlog.trace("Lifecycle", "Activity ${activity.javaClass.simpleName} was paused.")
      appLifecycleNotifier.activityPaused(activity)
    }
  }

  override fun onActivityResumed(activity: Activity) {
    cpuExecutor {
      Tlog.trace("Lifecycle", "Activity ${activity.javaClass.simpleName} was resumed.")
      appLifecycleNotifier.activityResumed(activity)
    }
  }

}
