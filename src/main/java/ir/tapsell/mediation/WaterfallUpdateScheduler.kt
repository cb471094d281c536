package ir.tapsell.mediation

import ir.tapsell.appStatus
import ir.tapsell.internal.task.taskDataOf
import ir.tapsell.mediation.tasks.WaterfallUpdateTask

/**
 * Schedules a waterfall update task for one zone unless the config's app status is disabled. The
 * zone, request id and request params are passed as task data.
 */
internal class WaterfallUpdateScheduler(private val registry: WaterfallRegistry,
                                        private val zoneId: String,
                                        private val requestId: String,
                                        private val requestParams: Map<String, String>?) : () -> Unit {
    override fun invoke() {
        if (!registry.tapsellConfig.appStatus.isDisabled) {
            // The zone id is also passed as its own argument. Request params are sent as the
            // string form of the map, and null params become an empty map.
            registry.taskScheduler.scheduleTask(WaterfallUpdateTask.WaterfallUpdateOptions,
                zoneId,
                taskDataOf("zone_id" to zoneId,
                    "request_id" to requestId,
                    "request_params" to (requestParams ?: mapOf<String, String>()).toString()))
        }
    }
}
