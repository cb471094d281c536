/*
 * Runs as a background task that uploads the mediator's recorded reports in chunks. perform reads
 * the report list and splits it into chunks whose size comes from config. It sends one request per
 * chunk, and each request carries device time details. A shared MultiStepActionStateHolder, sized
 * to the number of chunks, tracks the chunks by index. Each chunk's success path goes through a
 * removal action and its failure path through a failure action, both tied to that index. The retry
 * callback given to the holder receives the task result. With no reports the task succeeds at once
 * and sends nothing.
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
import ir.tapsell.mediation.FailureAction
import ir.tapsell.mediation.ReportFailureAction
import ir.tapsell.mediation.ReportRemovalAction
import ir.tapsell.mediation.ReportRetryCallback
import ir.tapsell.mediation.ReportSentAction
import ir.tapsell.mediation.ResponseCallback
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.utils.MultiStepActionStateHolder
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.callBy
import ir.tapsell.utils.common.seconds
import kotlin.reflect.KClass

internal class ReportPosterTask(context: Context, workerParameters: WorkerParameters)
    : TapsellTask("Report", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)
                ?: throw TapsellException("Error trying to retrieve Mediator instance in report task")

        val reportRecorder = mediator.reportManager()
        val reports = reportRecorder.reports
        if (reports.isNotEmpty()) {
            // Chunk size defaults to 5, so 12 reports give chunks of 5, 5 and 2, which means three
            // requests. Kotlin's chunked throws if the configured value is zero or negative.
            val partitions = reports.chunked(reportRecorder.tapsellConfig.getInteger("mediationReportRequestChunkCount", 5))
            val reportsCounter = MultiStepActionStateHolder(partitions.size)
            // The retry callback is registered before the loop sends anything, so it is in place
            // however soon a chunk's response arrives.
            reportsCounter.wait(ReportRetryCallback(result))

            partitions.forEachIndexed { index, reportChunk ->
                val reportRemovalAction = ReportRemovalAction(reportRecorder, reportChunk, reportsCounter, index)
                val failureAction = FailureAction(reportsCounter, index)
                // Counts reports per type for the log only; for example, types A, A and B give
                // {A=2, B=1}.
                val countMap = reportChunk.groupBy {
                    it.type
                }.mapValues {
                    it.value.size
                }
                Tlog.debug("Mediator", "Report", "Sending reports",
                        Pair("Count", countMap), Pair("Reports", reportChunk),
                        Pair("Size", reportRecorder.reportListAdapter.value.toJson(reportChunk).length))

                val courier = reportRecorder.networkCourier
                val time = reportRecorder.deviceTimeProvider.getDeviceTimeInfo().ntpTime
                val timezone = reportRecorder.deviceTimeProvider.getDeviceTimeInfo().timezone
                val isAutoTime = reportRecorder.deviceTimeProvider.getDeviceTimeInfo().autoTime
                val isAutoTimezone = reportRecorder.deviceTimeProvider.getDeviceTimeInfo().autoTimezone
                val call = courier.apiService.reportEvents(courier.userInfoHolder.userId,
                        platform().name, "1.0.2-beta04", "100000254",
                        time, timezone, isAutoTime, isAutoTimezone,
                        TapsellInternals.mediationApplicationId, reportChunk)
                call.callBy(ResponseCallback(ReportSentAction(reportChunk, reportRemovalAction)),
                        ReportFailureAction(failureAction))
            }
        } else {
            // There is nothing to send, so the task completes right away without a network call.
            result.success()
        }
    }

    object ReportPosterOptions : OneTimeTaskOptions() {
        override fun maxAttemptsCount(): Int = 5

        override fun taskId(): String = "tapsell_report_poster_task"

        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP

        override fun backoffDelay(): Time = seconds(30L)

        override fun task(): KClass<ReportPosterTask> = ReportPosterTask::class

        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

        override fun networkType(): NetworkType = NetworkType.CONNECTED
    }
}
