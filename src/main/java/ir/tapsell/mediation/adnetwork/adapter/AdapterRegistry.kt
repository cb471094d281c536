package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * AdapterRegistry holds a set of [Adapter]s each for one type or [AdType]
 *
 * In creation of a registry only the network is specified, and for each ad type a matching developed
 * adapter should be added to the registry with [withType].
 *
 * An adapter whose type does not match the given type is not added.
 */
internal class AdapterRegistry private constructor(
    val adNetwork: AdNetwork.Name,
    val adapters: MutableMap<AdType, Adapter> = mutableMapOf()
) {
    /**
     * Returns this for chaining; a mismatched adapter is only logged and skipped, and a repeated
     * type replaces the earlier adapter.
     */
    fun withType(type: AdType, adapter: Adapter): AdapterRegistry = apply {
        if (type == adapter.type) {
            adapters[type] = adapter
        } else {
            Tlog.error(
                location = "Mediator",
                feature = "Adapter",
                message = "Provided adapter in registry does not have a valid type",
                "Expected" to type,
                "Provided" to adapter.type
            )
        }
    }

    companion object {
        /**
         * The only way to build a registry; it starts with no adapters.
         */
        fun `for`(adNetwork: AdNetwork.Name): AdapterRegistry {
            return AdapterRegistry(adNetwork)
        }
    }
}
