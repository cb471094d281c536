package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork

internal data class AdNetworkRequestConfig(
    // Name of the Ad Network to request the ad.
    val adNetwork: AdNetwork.Name,
    // Ids to request the ad.
    val ids: List<String>,
)
