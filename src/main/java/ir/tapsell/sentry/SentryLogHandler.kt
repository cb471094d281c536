/*
 * Forwards Tapsell log items to an event poster as reported events, filtered by a configurable
 * minimum level. applyConfig adds the handler to Tlog only when sentryLoggingEnabled is true, and
 * may be re-run to re-read the level or to remove the handler.
 */
package ir.tapsell.sentry

import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.log.LogHandler
import ir.tapsell.internal.log.LogLevel
import ir.tapsell.internal.log.TapsellLogger
import ir.tapsell.internal.log.Tlog
import ir.tapsell.utils.common.callBy

class SentryLogHandler(
    private val eventPoster: EventPoster,
    val tapsellConfig: TapsellConfig
): LogHandler{
    private var registered = false
    private var logLevel: LogLevel = LogLevel.WTF
    fun applyConfig() {
        if (tapsellConfig.getBoolean("sentryLoggingEnabled", true)) {
            if (!registered) {
                Tlog.addHandler(this)
                registered = true
            }
            // An empty or missing level falls back to WTF, while a non-empty name that matches no
            // LogLevel makes valueOf throw.
            logLevel = tapsellConfig
                .getString("sentryLogLevel", "")
                .takeIf { it.isNotEmpty() }
                ?.let { LogLevel.valueOf(it) }
                ?: LogLevel.WTF
        } else {
            Tlog.removeHandler(this)
            registered = false
        }
    }

    override fun onLog(logItem: TapsellLogger.LogItem) {
        // forceReport always reports and wins over forceNotReport; otherwise the item is reported
        // only when it is not flagged forceNotReport and its level is at least logLevel.
        if (!(logItem.forceReport || !logItem.forceNotReport &&
                    logItem.level >= logLevel)) {
            return
        }
        // Entries in logData with a null value are dropped before the event is built.
        val event = eventPoster.createEvent(
            logItem.message,
            logItem.level,
            logItem.logData.mapNotNull { entry ->
                entry.value?.let { entry.key to it }
            }.toMap(),
            logItem.throwable
        )
        event.callBy(
            SuccessCallback,
            FailureCallback
        )
    }

}
