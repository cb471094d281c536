package ir.tapsell.internal.task

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.utils.common.Time
import kotlin.reflect.KClass

/**
 * How a task is scheduled: its worker class, unique id, network need and retries. With no
 * backoff given, WorkManager's default applies; a maxAttemptsCount of 0 retries without limit.
 */
abstract class TaskOptions {
    abstract fun task(): KClass<out TapsellTask>
    abstract fun taskId(): String
    abstract fun networkType(): NetworkType
    /**
     * TaskResult.retry reads this: the attempt numbered maxAttemptsCount fails instead of
     * retrying.
     */
    open fun maxAttemptsCount(): Int = 0
    open fun backoffDelay(): Time? = null
    /**
     * Only read when backoffDelay is set; null then means exponential.
     */
    open fun backoffPolicy(): BackoffPolicy? = null
}

abstract class OneTimeTaskOptions : TaskOptions() {
    abstract fun existingWorkPolicy(): ExistingWorkPolicy
}

abstract class PeriodicTaskOptions : TaskOptions() {
    abstract fun existingWorkPolicy(): ExistingPeriodicWorkPolicy
    abstract fun repeatInterval(): Time
    abstract fun flexibilityTime(): Time
}
