/*
 * Acts as the failure callback of an SDK config fetch. It logs the error, tells the core lifecycle
 * that the fetch has completed, and asks the task result to retry, so the failure does not
 * propagate.
 */
package ir.tapsell

import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskResult

internal class ConfigFetchFailureHandler(
    private val sdkDependencies: SdkDependencies,
    private val taskResult: TaskResult,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Tlog.error("Config", "Failure trying to get SDK config. Scheduling a retry.", throwable)

        sdkDependencies.coreLifecycle.configFetchResultCompleted()
        taskResult.retry()
    }
}
