/*
 * Stores the outcome of one adapter's initialization in the mediator's adapter provider. Because
 * of the active flag, only the first of success, failure or timeout counts, and later calls do
 * nothing. Both paths remove the network from pending and then call updateInitializationState, so
 * the provider can react once every network is settled.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.utils.common.Time

internal class InitializerListener(
    val initializer: AdapterInitializer<AdapterComponent>,
    time: Time
) : AdapterInitializer.TimeoutListener(time) {

    override fun onSuccess(registry: AdapterRegistry) {
        if (active) {
            active = false
            Tlog.debug(
                "Mediator", "Adapter", "Initialization",
                "New adNetwork was successfully initialized",
                "AdNetwork" to registry.adNetwork,
                "Types" to registry.adapters.keys.toList()
            )
            initializer.mediatorComponent.adapterProvider()
                .apply {
                    // Keyed by the network that the registry reports, while onFailure uses the
                    // initializer's network.
                    adaptersRegisteredForEachNetwork[registry.adNetwork] = registry.adapters.values.toList()
                    pending.remove(registry.adNetwork)
                    updateInitializationState()
                }
        }
    }

    override fun onFailure(message: String) {
        if (active) {
            active = false
            Tlog.error.message("Initialization of an adNetwork has failed")
                .withTag("Mediator", "Adapter", "Initialization")
                .withData("AdNetwork", initializer.getAdNetwork())
                .withData("Message", message)
                .log()
            initializer.mediatorComponent.adapterProvider()
                .apply {
                    // The message, including the timeout text, is kept as the reason this network
                    // is unavailable.
                    unavailableAdNetworks[initializer.getAdNetwork()] = message
                    pending.remove(initializer.getAdNetwork())
                    updateInitializationState()
                }
        }
    }
}
