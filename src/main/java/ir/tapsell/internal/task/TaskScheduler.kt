package ir.tapsell.internal.task

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.utils.common.Time
import java.util.concurrent.TimeUnit

/**
 * Enqueues tasks as unique WorkManager work named by their task id (plus a unique key, if given),
 * once WorkManager is known to be initialized.
 */
class TaskScheduler(
    private val context: Context,
    private val coreLifecycle: CoreLifecycle,
    storage: TapsellStorage,
) {
    fun scheduleTask(
        options: OneTimeTaskOptions,
        uniqueKey: String? = null,
        data: Data? = null,
        initialDelay: Time? = null,
    ) {
        val request = OneTimeWorkRequest.Builder(options.task().java)
            .setUp(options, data)
            .apply { initialDelay?.let { setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) } }
            .build()
        // Example: taskId "sync" with key "42" gives the work name "sync_42", so each key is
        // separate unique work.
        val name = uniqueKey?.let { "${options.taskId()}_$it" } ?: options.taskId()
        // The request is built now but enqueued only after WorkManager init.
        coreLifecycle.waitForWorkManagerInit {
            WorkManager.getInstance(context).enqueueUniqueWork(name, options.existingWorkPolicy(), request)
        }
    }

    fun schedulePeriodicTask(options: PeriodicTaskOptions) {
        val request = PeriodicWorkRequest.Builder(
            options.task().java,
            options.repeatInterval().toMillis(), TimeUnit.MILLISECONDS,
            options.flexibilityTime().toMillis(), TimeUnit.MILLISECONDS,
        ).setUp(options, null).build()
        coreLifecycle.waitForWorkManagerInit {
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(options.taskId(), options.existingWorkPolicy(), request)
        }
    }

    fun cancelTask(taskId: String) {
        // Takes the unique work name; for work scheduled with a unique key, pass the combined
        // name, such as "sync_42".
        coreLifecycle.waitForWorkManagerInit { WorkManager.getInstance(context).cancelUniqueWork(taskId) }
    }

    fun cancelTask(options: TaskOptions) = cancelTask(options.taskId())

    /**
     * Shared by the one-time and periodic builders.
     */
    private fun <B : WorkRequest.Builder<B, *>> B.setUp(options: TaskOptions, data: Data?): B = apply {
        setConstraints(Constraints.Builder().setRequiredNetworkType(options.networkType()).build())
        val backoffDelay = options.backoffDelay()
        if (backoffDelay != null) {
            setBackoffCriteria(options.backoffPolicy() ?: BackoffPolicy.EXPONENTIAL,
                backoffDelay.toMillis(), TimeUnit.MILLISECONDS)
        }
        // The caller's data goes in first, so the attempts key replaces any caller value under the
        // same key.
        setInputData(Data.Builder().apply { data?.let(::putAll) }
            .putInt(TapsellTask.MAX_ATTEMPTS_KEY, options.maxAttemptsCount()).build())
    }
}
