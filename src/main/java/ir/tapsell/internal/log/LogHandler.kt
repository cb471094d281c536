package ir.tapsell.internal.log

/**
 * Receives every item logged through Tlog once it is added with Tlog.addHandler.
 */
interface LogHandler {
    /**
     * Runs on the logging thread; aggregated items arrive on the cpu executor.
     */
    fun onLog(logItem: TapsellLogger.LogItem)
}
