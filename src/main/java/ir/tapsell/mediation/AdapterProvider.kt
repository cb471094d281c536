/*
 * Tracks ad-network adapters and answers, per network and ad type, whether an adapter can be used.
 * Callers fill adaptersRegisteredForEachNetwork and unavailableAdNetworks, and must assign
 * enabledAdNetworks before getAdapterState reaches its fallback branches. initAdapters copies the
 * active networks into pending, then tries to complete the lifecycle's secondary state. That state
 * completes once at least one network has registered adapters.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.Adapter

internal class AdapterProvider(val mediatorLifecycle: LifecycleHolder) {

    val availableAdapters: ArrayList<Adapter> = ArrayList()
    val adaptersRegisteredForEachNetwork: MutableMap<AdNetwork.Name, List<Adapter>> = mutableMapOf()
    val unavailableAdNetworks: MutableMap<AdNetwork.Name, String> = mutableMapOf()
    lateinit var enabledAdNetworks: List<AdNetwork.Name>

    /**
     * Enabled networks whose adapter initializer has started in this app run.
     */
    val activeAdNetworks = mutableSetOf<AdNetwork.Name>()
    /**
     * Computed on first access and cached after that; later changes to seenKeys are not reflected.
     */
    val availableAdNetworks = lazy { AdNetworkDescriptors.seenKeys.filterIsInstance<AdNetwork.Name>() }
    val pending = mutableSetOf<AdNetwork.Name>()
    private val stateProviders by lazy(DefaultStateProvider.instance)

    init {
        mediatorLifecycle.enqueue {
            Tlog.info
                .message("Adapter registration completed")
                .withTag("Mediator", "Adapter")
                .withData("Available Adapters", adaptersRegisteredForEachNetwork.keys)
                .forceLogCatLogDataInclusion()
                .log()
        }
    }

    /**
     * Registration wins over a recorded failure: a registered network gives Available, or
     * UnsupportedAdType when no adapter has that type. Otherwise a failure message gives Failed,
     * and an enabled network with neither gives InstantiationFailed. Example: an enabled network
     * that never registered and has no message returns InstantiationFailed.
     */
    fun getAdapterState(adNetworkName: AdNetwork.Name, adType: AdType): AdapterStatus {
        val availableAdapters = adaptersRegisteredForEachNetwork[adNetworkName]
        if (availableAdapters != null) {
            val adapter = availableAdapters.firstOrNull { adapter -> adapter.type == adType }
            return adapter?.let { AdapterStatus.Available(it) } ?: AdapterStatus.UnsupportedAdType
        }

        val failureMessage = unavailableAdNetworks[adNetworkName]
        return when {
            failureMessage != null ->
                AdapterStatus.Failed(failureMessage)
            enabledAdNetworks.contains(adNetworkName) ->
                AdapterStatus.InstantiationFailed
            else -> AdapterStatus.NotEnabled
        }
    }

    fun updateInitializationState() {
        // Returning early keeps complete() from being called a second time once the state is done.
        if (mediatorLifecycle.secondaryState.isCompleted()) {
            return
        }
        Tlog.trace("Mediator", "Updating adNetworks initialization state")
        if (adaptersRegisteredForEachNetwork.isNotEmpty()) {
            mediatorLifecycle.secondaryState.complete()
        }
    }


    /**
     * The active networks are pending until their initializers report success or failure.
     */
    fun initAdapters() {
        pending += activeAdNetworks
        updateInitializationState()
    }
}
