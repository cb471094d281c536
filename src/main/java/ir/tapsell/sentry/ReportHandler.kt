/*
 * Holds the config, scheduler, poster and collector that the report actions read, plus a report
 * counter stored under "sentry-report-count". The counter starts at 0 when nothing is stored.
 */
package ir.tapsell.sentry

import ir.tapsell.internal.PersistedItem
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.task.TaskScheduler

class ReportHandler(val tapsellConfig: TapsellConfig,
                    val taskScheduler: TaskScheduler,
                    val eventPoster: EventPoster,
                    val providerRegistry: ReportDataCollector,
                    storage: TapsellStorage
) {
    private val reportCountItem: PersistedItem<Int> = storage.storedInt("sentry-report-count", 0)
    /**
     * Delegated to the stored item, so each read and each ++ goes through storage rather than a
     * local field.
     */
    var reportCount by reportCountItem

}
