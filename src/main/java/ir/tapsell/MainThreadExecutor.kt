/*
 * Runs SDK work on Android's main thread by posting to a Handler on the main looper, either at
 * once or after a delay. Both paths go through wrappers that catch anything thrown and log it at
 * wtf level as a TapsellUnhandledException, tagged with this executor's name.
 */
package ir.tapsell

import android.os.Handler
import android.os.Looper
import ir.tapsell.internal.TapsellExecutor
import ir.tapsell.internal.log.Tlog
import ir.tapsell.utils.common.Time

class MainThreadExecutor : TapsellExecutor("ui thread", 0) {
    override fun execute(command: Runnable) {
        Handler(Looper.getMainLooper()).post {
            runCommandSafely(command, this)
        }
    }

    override fun schedule(delay: Time, f: () -> Unit) {
        // The delay is converted to milliseconds for postDelayed, and a new main-looper Handler is
        // created for each call.
        Handler(Looper.getMainLooper()).postDelayed(
            { runFunctionSafely(f, this) },
            delay.toMillis()
        )
    }
}

// exceptions thrown on the main thread are reported instead of being rethrown
private fun runCommandSafely(command: Runnable, executor: MainThreadExecutor) {
    try {
        command.run()
    } catch (e: Throwable) {
        Tlog.wtf(
            "Tapsell",
            "Unhandled exception occurred in Tapsell SDK",
            TapsellUnhandledException(e),
            "Thread" to executor.name
        )
    }
}

/**
 * Gives the same reporting as runCommandSafely, for the Kotlin lambdas passed to schedule.
 */
private fun runFunctionSafely(f: () -> Unit, executor: MainThreadExecutor) {
    try {
        f()
    } catch (e: Throwable) {
        Tlog.wtf(
            "Tapsell",
            "Unhandled exception occurred in Tapsell SDK",
            TapsellUnhandledException(e),
            "Thread" to executor.name
        )
    }
}
