/*
 * Error callback that ignores the error and asks the task result to retry.
 */
package ir.tapsell

import ir.tapsell.internal.task.TaskResult

internal class RetryOnErrorCallback(private val result: TaskResult) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        result.retry()
    }
}
