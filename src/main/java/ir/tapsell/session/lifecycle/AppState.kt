/*
 * Tracks whether the app is in the foreground: each resume sets the flag to true and each pause
 * sets it to false.
 */
package ir.tapsell.session.lifecycle

import ir.tapsell.utils.common.rx.justDo

class AppState internal constructor(private val appLifecycleListener: AppLifecycleNotifier) {


    var onForeground = false
        private set

    /**
     * Until this is called, onForeground stays at its starting value of false.
     */
    internal fun initAppState() {
        appLifecycleListener.onActivityResumed().justDo {
            onForeground = true
        }
        appLifecycleListener.onActivityPaused().justDo {
            onForeground = false
        }
    }

}
