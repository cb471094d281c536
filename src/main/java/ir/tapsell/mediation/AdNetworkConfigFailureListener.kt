/*
 * Handles a failed ad network config fetch by logging the error and then ending the task according
 * to the owner's current networks.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskResult

internal class AdNetworkConfigFailureListener(private val owner: AdNetworkManager,
                                              private val result: TaskResult) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Tlog.error("Mediator", "Error trying to fetch adNetworks config", error)
        // With no networks yet the task is retried; otherwise the networks already present let it
        // succeed.
        if (owner.adNetworks.isEmpty()) {
            result.retry()
        } else {
            result.success()
        }
    }
}
