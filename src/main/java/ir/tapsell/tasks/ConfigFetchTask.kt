/*
 * Runs as a WorkManager background task that requests the SDK configuration from the server and
 * passes the response to success and failure handlers. Two option sets describe its scheduling: a
 * one-time run that replaces any pending run, and a periodic run that keeps an existing schedule.
 * perform must find the core component before anything else. Both handlers receive the task's
 * TaskResult, so they settle the outcome rather than perform's own return.
 */
package ir.tapsell.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.ConfigFetchFailureHandler
import ir.tapsell.ConfigFetchSuccessHandler
import ir.tapsell.di.CoreComponent
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.task.OneTimeTaskOptions
import ir.tapsell.internal.task.PeriodicTaskOptions
import ir.tapsell.internal.task.TapsellTask
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.callBy
import ir.tapsell.utils.common.hours
import ir.tapsell.utils.common.seconds
import kotlin.reflect.KClass

class ConfigFetchTask(
    context: Context,
    workerParameters: WorkerParameters,
) : TapsellTask("ConfigFetch", context, workerParameters) {

    /**
     * One-time schedule: REPLACE cancels any pending work with the same taskId in favour of the
     * new request, retries back off exponentially from 30 seconds, and maxAttemptsCount is two.
     */
    object ConfigFetchOneTimeOptions : OneTimeTaskOptions() {
        override fun backoffDelay(): Time = seconds(30L)
        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
        override fun networkType(): NetworkType = NetworkType.CONNECTED
        override fun maxAttemptsCount(): Int = 2
        override fun task(): KClass<out TapsellTask> = ConfigFetchTask::class
        override fun taskId(): String = "tapsell_one_time_config_fetch_task"
    }

    /**
     * Periodic schedule with a caller-chosen interval; KEEP leaves already enqueued periodic work
     * with this taskId untouched, so a different interval passed later has no effect while that
     * schedule exists.
     */
    class ConfigFetchPeriodicOptions(private val interval: Time) : PeriodicTaskOptions() {
        override fun backoffDelay(): Time = seconds(30L)
        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
        override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP
        override fun flexibilityTime(): Time = hours(5L)
        override fun networkType(): NetworkType = NetworkType.CONNECTED
        override fun repeatInterval(): Time = interval
        override fun maxAttemptsCount(): Int = 5
        override fun task(): KClass<out TapsellTask> = ConfigFetchTask::class
        override fun taskId(): String = "tapsell_config_fetch_task"
    }

    /**
     * Throws TapsellException when the core component is not registered, before any request is
     * built.
     */
    override fun perform(result: TaskResult) {
        val component = TapsellInternals.getComponent(CoreComponent::class.java) ?: throw TapsellException(
            "Error trying to retrieve Core instance in config fetch task"
        )
        val dependencies = component.tapsellConfigProvider()
        val courier = dependencies.networkCourier
        val callback = ConfigFetchSuccessHandler(dependencies, result)
        val errorHandler = ConfigFetchFailureHandler(dependencies, result)
        // userId is null until a user id has been stored, because UserInfoHolder maps an empty
        // stored value to null.
        courier.service.getSdkConfig(
            userId = courier.userInfoHolder.userId,
            sdkVersionName = "1.0.2-beta04",
            sdkVersionCode = "100000254",
            appId = TapsellInternals.mediationApplicationId
        ).callBy(callback, errorHandler)
    }
}
