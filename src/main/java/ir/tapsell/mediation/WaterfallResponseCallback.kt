/*
 * Turns a map of waterfall responses into Waterfall objects under the same keys, then passes the
 * new map to the callback. Each response's network list is resolved through the
 * AdNetworkConfigFactory. An empty input still calls the callback, with an empty map.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.network.model.WaterfallResponse

internal class WaterfallResponseCallback(
    private val callback: (Map<String, Waterfall>) -> Unit,
    private val resolver: AdNetworkConfigFactory
) : (Map<String, WaterfallResponse>) -> Unit {

    override fun invoke(response: Map<String, WaterfallResponse>) {
        val types = mutableMapOf<String, Waterfall>()
        response.forEach {
            val adNetworkSetting = resolver.toAdNetworkConfigs(it.value.waterfall)
            // The map key is also stored inside the Waterfall itself.
            types[it.key] =
                Waterfall(it.value.waterfallId, it.key, it.value.adType, adNetworkSetting)
        }
        callback(types)
    }
}
