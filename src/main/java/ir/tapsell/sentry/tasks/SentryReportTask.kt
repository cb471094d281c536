/*
 * Periodic background work that collects the data of every registered provider, merges it into one
 * map, adds the handler's report count and posts a single INFO event titled "Sentry Report". The
 * event call goes to callBy together with two actions that both receive this run's TaskResult.
 * ReportTaskOptions describes how the work is scheduled: one fixed id, a kept existing schedule, a
 * connected network, the caller's interval with a one-day flex window, and an attempt cap of 3.
 */
package ir.tapsell.sentry.tasks

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.init.ComponentNotAvailableException
import ir.tapsell.internal.log.LogLevel
import ir.tapsell.internal.task.PeriodicTaskOptions
import ir.tapsell.internal.task.TapsellTask
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.sentry.ReportCountIncrementAction
import ir.tapsell.sentry.RetryOnErrorAction
import ir.tapsell.sentry.di.SentryComponent
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.callBy
import ir.tapsell.utils.common.days
import kotlin.reflect.KClass

class SentryReportTask(
    context: Context,
    workerParameters: WorkerParameters
) : TapsellTask("SentryReportTask", context, workerParameters) {
    override fun perform(result: TaskResult) {
        // Without a registered Sentry component the run throws here, before any provider is asked
        // for data.
        val component = TapsellInternals.getComponent(SentryComponent::class.java) ?: throw ComponentNotAvailableException("Sentry")
        
        val reportHandler = component.reportHandler()
        
        val eventPoster = reportHandler.eventPoster
        val dataProviderWrapper = reportHandler.providerRegistry
        
        // Merge the data of all registered providers; later providers overwrite earlier keys
        val providedData = dataProviderWrapper.providers.map { it.provideData() }
        // A LinkedHashMap keeps each key in the position of its first insertion, and a later
        // putAll replaces only the value. For example, merging {a=1, b=2} and then {a=3} yields
        // {a=3, b=2}.
        val mergedData = LinkedHashMap<String, Any?>()
        for (data in providedData) {
            mergedData.putAll(data)
        }
        // The merged data is copied into a new mutable map, and the count entry is added to that
        // copy.
        val dataMap = mergedData.toMutableMap()
        
        // This entry is set after the merge, so it replaces any provider value stored under the
        // same key.
        dataMap["SentryReportCount"] = reportHandler.reportCount
        
        eventPoster.createEvent(
            "Sentry Report",
            LogLevel.INFO,
            dataMap,
            null
        ).callBy(
            ReportCountIncrementAction(reportHandler, result),
            RetryOnErrorAction(result)
        )
    }
    
    /**
     * The interval is supplied by the caller, while every other scheduling setting below is fixed.
     */
    class ReportTaskOptions(val interval: Time) : PeriodicTaskOptions() {
        /**
         * Under KEEP, WorkManager leaves already scheduled work with this id in place, so a new
         * interval only applies once the old work is gone.
         */
        override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy {
            return ExistingPeriodicWorkPolicy.KEEP
        }
        
        override fun taskId(): String {
            return "tapsell_sentry_report"
        }
        
        override fun task(): KClass<SentryReportTask> {
            return SentryReportTask::class
        }
        
        /**
         * Lets each run fall anywhere in the last day of its repeat interval.
         */
        override fun flexibilityTime(): Time {
            return days(1L)
        }
        
        override fun networkType(): NetworkType {
            return NetworkType.CONNECTED
        }
        
        override fun repeatInterval(): Time {
            return interval
        }
        
        override fun maxAttemptsCount(): Int {
            return 3
        }
    }
}
