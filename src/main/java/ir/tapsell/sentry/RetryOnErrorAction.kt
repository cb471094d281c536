/*
 * A failure callback that asks the task to retry, whatever the error.
 */
package ir.tapsell.sentry

import ir.tapsell.internal.task.TaskResult

class RetryOnErrorAction(private val result: TaskResult) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        result.retry()
    }
}
