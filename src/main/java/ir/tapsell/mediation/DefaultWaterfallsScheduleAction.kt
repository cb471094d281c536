/*
 * Schedules the default waterfalls request task only when the app status is not disabled and no
 * waterfall is cached yet.
 */
package ir.tapsell.mediation

import ir.tapsell.appStatus
import ir.tapsell.mediation.tasks.DefaultWaterfallsRequestTask

internal class DefaultWaterfallsScheduleAction(
    private val manager: WaterfallRegistry,
) : () -> Unit {
    override fun invoke() {
        // The non-short-circuit or reads both values, and the negation means either a disabled app
        // or any cached waterfall skips scheduling.
        if (!(manager.tapsellConfig.appStatus.isDisabled or manager.waterfalls.isNotEmpty())) {
            manager.taskScheduler.scheduleTask(DefaultWaterfallsRequestTask.DefaultWaterfallsRequestOptions)
        }
    }
}
