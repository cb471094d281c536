/*
 * Hooks the process-wide uncaught exception handler so that crashes involving Tapsell code are
 * logged. Afterwards each crash is handed to the handler that was installed before, when there was
 * one, so the app's own crash handling still runs.
 */
package ir.tapsell

import androidx.annotation.VisibleForTesting
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.log.Tlog

object TapsellCrashHandler {

    fun install() {
        // The earlier handler is captured before being replaced so that it can still be called.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handleUncaught(previousHandler, thread, throwable)
        }
    }


    @VisibleForTesting
    fun handleUncaught(
        previousHandler: Thread.UncaughtExceptionHandler?,
        thread: Thread,
        throwable: Throwable
    ) {
        if (isTapsellException(throwable)) {
            Tlog.wtf(
                "Tapsell",
                "Unhandled exception occurred in Tapsell SDK",
                TapsellUnhandledException(throwable),
                "Thread" to thread.name
            )
        }
        previousHandler?.uncaughtException(thread, throwable)
    }

    private fun isTapsellException(throwable: Throwable): Boolean {
        // A match in the class name of any stack frame counts; failing that, the cause chain is
        // searched recursively.
        if (throwable.stackTrace.any { it.className.contains("ir.tapsell") }) {
            return true
        }
        // Also matches the package of TapsellInternals, e.g. a canonical name x.y.Z yields x.y.
        val tapsellCorePackage = TapsellInternals::class.java.canonicalName?.substringBeforeLast('.')
        if (tapsellCorePackage != null &&

            throwable.stackTrace.any { it.className.contains(tapsellCorePackage) }) {
            return true
        }
        val cause = throwable.cause
        if (cause != null) {
            return isTapsellException(cause)
        }
        return false
    }
}
