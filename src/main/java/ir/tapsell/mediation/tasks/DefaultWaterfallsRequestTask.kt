/*
 * Runs as a background task that fetches the default waterfall and gives it to the mediator's
 * waterfall provider. perform gets the mediator component and builds a waterfall request with the
 * device's network type, mobile operator name and installed packages. It sends that request
 * through the provider's network courier. The task result goes to the response and failure
 * callbacks, which settle the outcome. DefaultWaterfallsRequestOptions schedules it with up to
 * five attempts, exponential backoff starting at 30 seconds and a connected network.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.platform
import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.OneTimeTaskOptions
import ir.tapsell.internal.task.TapsellTask
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.mediation.DefaultWaterfallCallback
import ir.tapsell.mediation.WaterfallFailureListener
import ir.tapsell.mediation.WaterfallResponseCallback
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.callBy
import ir.tapsell.utils.common.seconds
import kotlin.reflect.KClass

internal class DefaultWaterfallsRequestTask(context: Context, workerParameters: WorkerParameters)
    : TapsellTask("DefaultWaterfallsRequest", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)
                ?: throw TapsellException("Error trying to retrieve Mediator instance in default waterfalls request task")

        val waterfallProvider = mediator.waterfallProvider()
        Tlog.trace("Mediator", "Waterfall", "Requesting for default waterfall")
        val courier = waterfallProvider.networkCourier
        val call = courier.apiService
                .fetchDefaultWaterfall(courier.userInfoHolder.userId,
                        platform().name, "1.0.2-beta04", "100000254",
                        TapsellInternals.mediationApplicationId, WaterfallRequest(courier.networkInfoHelper.getNetworkType().name,
                        runCatching { courier.simInfoHelper.telephonyManager?.networkOperatorName }.getOrNull(),
                        extraParams = ExtraParams(packageParams = courier.installedApps.value)))
        // Unlike the success path, the failure listener receives only the task result and not the
        // provider.
        call.callBy(WaterfallResponseCallback(DefaultWaterfallCallback(waterfallProvider, result), courier), WaterfallFailureListener(result))
    }

    object DefaultWaterfallsRequestOptions : OneTimeTaskOptions() {
        override fun maxAttemptsCount(): Int = 5

        override fun taskId(): String = "tapsell_default_waterfall_request_task"

        /**
         * KEEP leaves an already queued run in place, so enqueuing again while one is pending does
         * not start a second request.
         */
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP

        override fun backoffDelay(): Time = seconds(30L)

        override fun task(): KClass<DefaultWaterfallsRequestTask> = DefaultWaterfallsRequestTask::class

        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

        override fun networkType(): NetworkType = NetworkType.CONNECTED
    }
}
