/*
 * Keeps the stored list of enabled ad network configs. When a list is applied, it keeps that list
 * in memory and logs the network names. It then gives the names to the adapter provider, marks as
 * active the ones that are also available, and starts adapter setup. Last, it completes the
 * mediator's primary lifecycle state. The other constructor values are exposed for callers such as
 * ScheduleConfigFetch.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.PersistedList
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig

internal class AdNetworkManager(
        val coreLifecycle: CoreLifecycle,
        val mediatorLifecycle: LifecycleHolder,
        val networkCourier: AdNetworkConfigFactory,
        val taskScheduler: TaskScheduler,
        val adapterProvider: AdapterProvider,
        val tapsellConfig: TapsellConfig,
        tapsellStorage: TapsellStorage
) {

    /**
     * Backed by storage under the key "enabled_ad_networks" rather than held only in memory.
     */
    val enabledNetworks: PersistedList<AdNetworkConfig> =
            tapsellStorage.createStoredList("enabled_ad_networks", AdNetworkConfig::class.java)
    /**
     * Empty until applyEnabledNetworks runs; after that it is the list that was last applied.
     */
    var adNetworks: List<AdNetworkConfig> = emptyList()

    fun applyEnabledNetworks(networks: PersistedList<AdNetworkConfig>) {
        adNetworks = networks
        val enabledNetworksName: List<AdNetwork.Name> = networks.map { it.name }
        Tlog.debug(
                "Mediator",
                "Enabled adNetworks for the current application run.",
                "adNetworks" to enabledNetworksName
        )
        val enabledNetworkNames = adNetworks.map { it.name }

        adapterProvider.enabledAdNetworks = enabledNetworkNames
        // Only names that are both enabled and available are added. For example, enabled [A, B]
        // with available {B, C} adds only B. This must happen before initAdapters.
        adapterProvider.activeAdNetworks.addAll(enabledNetworkNames.intersect(adapterProvider.availableAdNetworks.value))
        adapterProvider.initAdapters()

        // Done last, so anything waiting on the primary state runs only after adapter setup has
        // been started.
        mediatorLifecycle.primaryState.complete()
    }
}
