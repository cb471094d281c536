/*
 * Schedules the ad network config request task unless the app status in the manager's Tapsell
 * config marks the app as disabled.
 */
package ir.tapsell.mediation

import ir.tapsell.appStatus
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask

internal class ScheduleConfigFetch(private val manager: AdNetworkManager) : () -> Unit {

    override fun invoke() {
        val state = manager.tapsellConfig.appStatus
        if (state.isDisabled.not()) {
            manager.taskScheduler.scheduleTask(AdNetworksConfigRequestTask.AdNetworksConfigRequestOptions)
        }
    }
}
