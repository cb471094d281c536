package ir.tapsell.mediation

import ir.tapsell.internal.task.TaskResult
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig

internal class AdNetworkConfigSuccessListener(private val owner: AdNetworkManager,
                                              private val result: TaskResult) : (List<AdNetworkConfig>) -> Unit {
    override fun invoke(adNetworksConfig: List<AdNetworkConfig>) {
        // The list is replaced, not merged, so networks missing from the new config are dropped.
        owner.enabledNetworks.clear()
        owner.enabledNetworks.addAll(adNetworksConfig)

        // Apply the fetched config right away when no ad networks are set up yet
        if (owner.adNetworks.isEmpty()) {
            owner.applyEnabledNetworks(owner.enabledNetworks)
        }
        // When networks already exist, the new config is only stored, not applied.
        result.success()
    }
}
