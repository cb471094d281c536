/*
 * Turns an ad-network config response into AdNetworkConfig objects and hands the whole list to the
 * callback. Each entry gives one config, in response order. An entry whose name matches no
 * AdNetwork.Name is logged and kept as Unknown rather than dropped.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.network.model.AdNetworksConfigResponse

internal class AdNetworkConfigResponseCallback(
    private val callback: (List<AdNetworkConfig>) -> Unit,
    private val resolver: AdNetworkConfigFactory
) : (AdNetworksConfigResponse) -> Unit {

    override fun invoke(response: AdNetworksConfigResponse) {
        val adNetworks = mutableListOf<AdNetworkConfig>()
        for (adNetworkResponse in response.adNetworks) {
            // Matching uses the exact enum constant name and is case-sensitive, so a name in a
            // different case becomes Unknown.
            val parsedName =
                AdNetwork.Name.values()
                    .firstOrNull { adNetworkName -> adNetworkName.name == adNetworkResponse.name }
            if (parsedName == null) {
                Tlog.warn("Mediator", "Unknown adNetwork name was received in config", "Name" to adNetworkResponse.name)
            }
            adNetworks += AdNetworkConfig(
                parsedName ?: AdNetwork.Name.Unknown,
                adNetworkResponse.key,
                adNetworkResponse.id,
                adNetworkResponse.timeout
            )
        }
        callback(adNetworks)

    }
}
