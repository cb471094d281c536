/*
 * Runs as a WorkManager background task that sends the device's info to the server and stores the
 * user id that comes back. Like the config task, it offers a one-time schedule that replaces
 * pending work and a periodic schedule that keeps an existing one. perform looks up the core
 * component, builds the request body from the current device info, and hands the call to callBy.
 * The response first passes through UserIdResponseMapper, which feeds UserIdUpdateCallback. Errors
 * go to RetryOnErrorCallback, which receives only the TaskResult and no dependencies.
 */
package ir.tapsell.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.RetryOnErrorCallback
import ir.tapsell.UserIdResponseMapper
import ir.tapsell.UserIdUpdateCallback
import ir.tapsell.di.CoreComponent
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.platform
import ir.tapsell.internal.task.OneTimeTaskOptions
import ir.tapsell.internal.task.PeriodicTaskOptions
import ir.tapsell.internal.task.TapsellTask
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.network.model.UserIdRequest
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.callBy
import ir.tapsell.utils.common.hours
import ir.tapsell.utils.common.seconds
import kotlin.reflect.KClass

class UserIdRequestTask(
    context: Context,
    workerParameters: WorkerParameters,
) : TapsellTask("UserIdRequest", context, workerParameters) {

    /**
     * One-time schedule: REPLACE supersedes any pending run with the same taskId, backoff starts
     * at 30 seconds and grows exponentially, and maxAttemptsCount is six, above the periodic
     * schedule's five.
     */
    object UserIdOneTimeOptions : OneTimeTaskOptions() {
        override fun backoffDelay(): Time = seconds(30L)
        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
        override fun networkType(): NetworkType = NetworkType.CONNECTED
        override fun maxAttemptsCount(): Int = 6
        override fun task(): KClass<out TapsellTask> = UserIdRequestTask::class
        override fun taskId(): String = "tapsell_user_id_fetch_one_time_task"
    }

    /**
     * Periodic schedule; KEEP leaves an already enqueued job with this taskId untouched, so a
     * changed interval applies only once no such job is enqueued.
     */
    class UserIdPeriodicOptions(private val interval: Time) : PeriodicTaskOptions() {
        override fun backoffDelay(): Time = seconds(30L)
        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
        override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP
        override fun flexibilityTime(): Time = hours(5L)
        override fun networkType(): NetworkType = NetworkType.CONNECTED
        override fun repeatInterval(): Time = interval
        override fun maxAttemptsCount(): Int = 5
        override fun task(): KClass<out TapsellTask> = UserIdRequestTask::class
        override fun taskId(): String = "tapsell_user_id_fetch_task"
    }

    /**
     * Fails with TapsellException before any network work when the core component is missing.
     */
    override fun perform(result: TaskResult) {
        val component = TapsellInternals.getComponent(CoreComponent::class.java) ?: throw TapsellException(
            "Error trying to retrieve Core instance in user id request task"
        )
        val dependencies = component.userIdProvider()
        val courier = dependencies.networkCourier
        val updater = UserIdUpdateCallback(dependencies, result)
        val errorHandler = RetryOnErrorCallback(result)
        // userId is null when no id has been stored yet, which is the case this request fills.
        // platform() supplies its enum name as a string.
        courier.service.postUserInfo(
            appId = TapsellInternals.mediationApplicationId,
            userId = courier.userInfoHolder.userId,
            platform = platform().name,
            sdkVersionName = "1.0.2-beta04",
            sdkVersionCode = "100000254",
            userIdRequest = UserIdRequest(courier.deviceInfoModelProvider.getDeviceInfo())
        ).callBy(UserIdResponseMapper(updater), errorHandler)
    }
}
