/*
 * Merges the default waterfalls received for all zones into the registry, then marks the task as
 * succeeded.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskResult
import ir.tapsell.mediation.ad.waterfall.Waterfall

internal class DefaultWaterfallCallback(
    private val waterfallProvider: WaterfallRegistry,
    private val taskResult: TaskResult
) : Function1<Map<String, Waterfall>, Unit> {

    override fun invoke(defaultWaterfalls: Map<String, Waterfall>) {
        Tlog.debug(
            "Mediator",
            "Waterfall",
            "Default waterfall was captured for all zones",
            "ZoneCount" to defaultWaterfalls.size
        )

        val waterfalls = waterfallProvider.waterfalls
        // Fills only zones that have no waterfall yet, so an existing entry is kept. For example,
        // registry {A} with defaults {A, B} adds only B.
        defaultWaterfalls.forEach { (zone, waterfall) ->
            if (!waterfalls.containsKey(zone)) waterfalls[zone] = waterfall
        }

        taskResult.success()
    }
}
