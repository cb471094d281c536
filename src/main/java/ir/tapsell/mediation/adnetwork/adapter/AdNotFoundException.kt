/*
 * Builds a TapsellException whose message names the network, ad type, stage and the ad id that had
 * no matching ad.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.internal.TapsellException
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * The stage defaults to SHOW when omitted.
 */
internal open class AdNotFoundException(
    adNetwork: AdNetwork.Name,
    type: AdType,
    adId: String,
    stage: ErrorStage = ErrorStage.SHOW
) : TapsellException(
    "$adNetwork $type ad $stage was requested, but no ad was found with the provided id: $adId."
)
