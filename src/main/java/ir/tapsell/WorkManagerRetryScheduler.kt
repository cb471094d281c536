/*
 * Schedules a new WorkManagerInitTask with the same state after retryDelay, so the retry count
 * carries over.
 */
package ir.tapsell

import ir.tapsell.internal.cpuExecutor

class WorkManagerRetryScheduler(private val state: WorkManagerInitState) : () -> Unit {
    override fun invoke() {
        cpuExecutor(WorkManagerInitState.retryDelay, WorkManagerInitTask(state))
    }
}
