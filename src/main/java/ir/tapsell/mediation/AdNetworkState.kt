/*
 * Pairs an ad network name with its current, changeable fill state.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork

internal data class AdNetworkState(
    val name: AdNetwork.Name,
    var state: AdNetworkFillState
)
