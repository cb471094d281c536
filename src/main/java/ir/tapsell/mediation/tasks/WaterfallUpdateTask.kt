/*
 * Runs as a background task that refreshes the waterfall for one zone. perform reads the zone id
 * and request id, which are required, and optional developer params from the task's input data. It
 * then sends a zone waterfall request with network type, operator name, privacy consent state, the
 * parsed params and installed packages. The result, response and error handlers all receive the
 * zone id, and the task result goes to the result and error handlers. WaterfallUpdateOptions
 * allows three attempts, fewer than the other request tasks, with exponential backoff starting at
 * 30 seconds.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.gdpr.PrivacySettingsProvider
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.platform
import ir.tapsell.internal.task.OneTimeTaskOptions
import ir.tapsell.internal.task.TapsellTask
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.mediation.WaterfallErrorHandler
import ir.tapsell.mediation.WaterfallResponseHandler
import ir.tapsell.mediation.WaterfallResultHandler
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.callBy
import ir.tapsell.utils.common.seconds
import kotlin.reflect.KClass

internal class WaterfallUpdateTask(context: Context, workerParameters: WorkerParameters)
    : TapsellTask("WaterfallUpdate", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)
                ?: throw TapsellException("Error trying to retrieve Mediator instance in waterfall update task")

        // A missing zone id or request id fails the task by throwing before any request is built.
        val zoneId = inputData.getString("zone_id")
                ?: throw TapsellException("No zoneId was provided for waterfall update task")

        val requestId = inputData.getString("request_id")
                ?: throw TapsellException("No requestId was provided for waterfall update task")

        val requestParamsString = inputData.getString("request_params")
        val waterfallProvider = mediator.waterfallProvider()
        // Params arrive as "key=value,key=value"; "{}" stands for no params
        val requestParams = requestParamsString?.let { string ->
            try {
                string.takeIf { it != "{}" }?.split(",")?.associate {
                    // "a=1,b=2" becomes {a=1, b=2}. A pair without "=" (an empty string included)
                    // makes split[1] throw, which is rewrapped below. Text after a second "=" is
                    // dropped, and a repeated key keeps its last value.
                    val split = it.split("=")
                    Pair(split[0], split[1])
                }.orEmpty()
            } catch (e: Exception) {
                throw TapsellException("Invalid request params for $requestParamsString: ${e.localizedMessage}")
            }
        }
        val courier = waterfallProvider.networkCourier

        val call = courier.apiService.fetchZoneWaterfall(TapsellInternals.mediationApplicationId,
                courier.userInfoHolder.userId, requestId, platform().name, "1.0.2-beta04", "100000254", zoneId,
                WaterfallRequest(courier.networkInfoHelper.getNetworkType().name,
                        runCatching { courier.simInfoHelper.telephonyManager?.networkOperatorName }.getOrNull(),
                        PrivacySettings(PrivacySettingsProvider.userConsentStatus,
                                PrivacySettingsProvider.sdkConsentStatus,
                                PrivacySettingsProvider.installationSource),
                        ExtraParams(developerParams = requestParams, packageParams = courier.installedApps.value)))
        call.callBy(WaterfallResponseHandler(WaterfallResultHandler(zoneId, waterfallProvider, result), zoneId, courier), WaterfallErrorHandler(zoneId, result))
    }

    object WaterfallUpdateOptions : OneTimeTaskOptions() {
        override fun maxAttemptsCount(): Int = 3

        override fun taskId(): String = "tapsell_waterfall_update_task"

        /**
         * With WorkManager's REPLACE policy, enqueuing again cancels a still-pending run of the
         * same unique work.
         */
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

        override fun backoffDelay(): Time = seconds(30L)

        override fun task(): KClass<WaterfallUpdateTask> = WaterfallUpdateTask::class

        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

        override fun networkType(): NetworkType = NetworkType.CONNECTED
    }
}
