package ir.tapsell.mediation

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.network.model.WaterfallResponse

/**
 * The single-zone form of WaterfallResponseCallback: builds the zone's Waterfall from the reply.
 */
internal class WaterfallResponseHandler(
    private val callback: (Waterfall) -> Unit,
    private val zoneId: String,
    private val resolver: AdNetworkConfigFactory
) : (WaterfallResponse) -> Unit {
    override fun invoke(response: WaterfallResponse) {
        // The zone id comes from the request, not the reply; the entries become configs through
        // the resolver.
        callback(Waterfall(response.waterfallId, zoneId, response.adType, resolver.toAdNetworkConfigs(response.waterfall)))
    }
}
