/*
 * Writes Tapsell log items to Android logcat, filtering them by level and shaping the tag and
 * message from the config. Development builds show every level with tags and data. Otherwise the
 * config sets the minimum level and whether data appears, and an item can force its data in. Items
 * that carry a throwable go to the logcat overloads that also print the stack trace.
 */
package ir.tapsell

import android.util.Log
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.development
import ir.tapsell.internal.log.LogHandler
import ir.tapsell.internal.log.LogLevel
import ir.tapsell.internal.log.TapsellLogger

class LogcatLogHandler(private val config: TapsellConfig) : LogHandler {
    override fun onLog(logItem: TapsellLogger.LogItem) {
        val minimumVisibleLogLevel = if (development())
            LogLevel.TRACE else config.logcatLogLevel
        // A logcat-specific level on the item overrides its normal level, both for filtering here
        // and for choosing the logcat call below.
        val logLevel = logItem.logCatLevel ?: logItem.level
        // Items whose level compares below the minimum are dropped.
        if (minimumVisibleLogLevel > logLevel) return
        // outside development, tags and log data are only included when enabled in the config
        fun shouldLogTags(): String {
            val logDataEnabled = if (development()) true else config.logcatLogDataEnabled
            return if (logDataEnabled) "Tapsell ${logItem.tags.joinToString(" , ")}"
            else "Tapsell"
        }
        // the tag is cut to at most 23 characters
        val tag = shouldLogTags().truncateTo(23)
        var message = logItem.message

        val e = logItem.throwable
        // Data is appended in development, when the config enables it, or when the item forces it,
        // even if tags stay hidden.
        if (if (development())
                true
            else config.logcatLogDataEnabled
            || logItem.logCatForceDataInclusion
        ) {
            message += "  ${logItem.logData}"
        }
        if (e == null)
            when (logItem.logCatLevel ?: logItem.level) {
                LogLevel.TRACE -> Log.v(tag, message ?: "")
                LogLevel.DEBUG -> Log.d(tag, message ?: "")
                LogLevel.INFO -> Log.i(tag, message ?: "")
                LogLevel.WARN -> Log.w(tag, message ?: "")
                LogLevel.ERROR -> Log.e(tag, message ?: "")
                LogLevel.WTF -> Log.wtf(tag, message ?: "")
            }
        else {
            when (logItem.logCatLevel ?: logItem.level) {
                LogLevel.TRACE -> Log.v(tag, message, e)
                LogLevel.DEBUG -> Log.d(tag, message, e)
                LogLevel.INFO -> Log.i(tag, message, e)
                LogLevel.WARN -> Log.w(tag, message, e)
                LogLevel.ERROR -> Log.e(tag, message, e)
                LogLevel.WTF -> {
                    // With a null message the throwable-only overload is used.
                    if (message != null) Log.wtf(tag, message, e)
                    else Log.wtf(tag, e)
                }
            }
        }
    }

    /**
     * Returns the first size characters, or the string itself when it is no longer than size.
     */
    private fun String.truncateTo(size: Int): String {
        return if (this.length > size) this.substring(startIndex = 0, endIndex = size)
        else this
    }
}
