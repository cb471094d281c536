/*
 * Checks that WorkManager can be obtained and, on success, tells the core lifecycle. On failure it
 * retries through WorkManagerRetryScheduler, which shares the same state.
 */
package ir.tapsell

import androidx.annotation.VisibleForTesting
import androidx.work.WorkManager
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.log.Tlog

@VisibleForTesting
class WorkManagerInitTask(private val state: WorkManagerInitState) : () -> Unit {
    override fun invoke() {
        try {
            WorkManager.getInstance(state.context)
            Tlog.trace("Initialization", "WorkManager is initialized.")
            state.coreLifecycle.workManagerInitialized()
        } catch (e: Exception) {
            // Trace: the first failure raises retryCount to 1 and the second to 2. The third
            // failure finds 2, so after three failed attempts the error is logged and retrying
            // stops.
            if (state.retryCount < 2) {
                state.retryCount++
                cpuExecutor(
                    WorkManagerInitState.retryDelay,
                    WorkManagerRetryScheduler(state)
                )
            } else {
                Tlog.error(
                    "Tapsell",
                    "Initialization",
                    "WorkManager is needed by Tapsell library but is not initialized. It's probably because you have disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider"
                )
            }
        }
    }
}
