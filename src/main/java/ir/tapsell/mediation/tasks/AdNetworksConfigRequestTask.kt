/*
 * Runs as a background task that asks the server for ad network configuration and hands the answer
 * to the mediator's config provider. perform looks up the mediator component, builds a fetch call
 * from the provider's network courier, and passes the task result to both the success and failure
 * listeners. The outcome is therefore settled from those callbacks rather than by perform
 * returning. AdNetworksConfigRequestOptions sets how the task is scheduled: up to five attempts,
 * exponential backoff starting at 30 seconds, a connected network, and replacement of a pending
 * run.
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
import ir.tapsell.internal.task.OneTimeTaskOptions
import ir.tapsell.internal.task.TapsellTask
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.mediation.AdNetworkConfigFailureListener
import ir.tapsell.mediation.AdNetworkConfigResponseCallback
import ir.tapsell.mediation.AdNetworkConfigSuccessListener
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.callBy
import ir.tapsell.utils.common.seconds
import kotlin.reflect.KClass

internal class AdNetworksConfigRequestTask(context: Context, workerParameters: WorkerParameters)
    : TapsellTask("AdNetworksConfigRequest", context, workerParameters) {

    override fun perform(result: TaskResult) {
        // Without a registered mediator component the task cannot go on, so it fails by throwing
        // instead of sending a request.
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)
                ?: throw TapsellException("Error trying to retrieve Mediator instance in adNetworks config request task")

        val adNetworkConfigProvider = mediator.adNetworkConfigProvider()
        val call = adNetworkConfigProvider.networkCourier.apiService
                .fetchAdNetworksConfig(adNetworkConfigProvider.networkCourier.userInfoHolder.userId,
                        platform().name, "1.0.2-beta04", "100000254",
                        TapsellInternals.mediationApplicationId)
        call.callBy(AdNetworkConfigResponseCallback(AdNetworkConfigSuccessListener(adNetworkConfigProvider, result), adNetworkConfigProvider.networkCourier),
                AdNetworkConfigFailureListener(adNetworkConfigProvider, result))
    }

    object AdNetworksConfigRequestOptions : OneTimeTaskOptions() {
        override fun maxAttemptsCount(): Int = 5

        override fun taskId(): String = "tapsell_ad_networks_config_request_task"

        /**
         * With WorkManager's REPLACE policy, enqueuing again cancels a still-pending run of the
         * same unique work, so only the newest request is kept.
         */
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

        override fun backoffDelay(): Time = seconds(30L)

        override fun task(): KClass<AdNetworksConfigRequestTask> = AdNetworksConfigRequestTask::class

        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

        override fun networkType(): NetworkType = NetworkType.CONNECTED
    }
}
