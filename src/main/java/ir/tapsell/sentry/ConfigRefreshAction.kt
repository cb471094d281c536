/*
 * Callable action that re-applies the log handler's configuration when invoked.
 */
package ir.tapsell.sentry

class ConfigRefreshAction(private val logHandler: SentryLogHandler): () -> Unit {
    override fun invoke() {
        logHandler.applyConfig()
    }
}
