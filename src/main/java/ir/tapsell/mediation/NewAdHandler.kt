/*
 * Receives each newly filled ad, logs its id, type and network, and stores it in the shared
 * AdStateHolder. After that, AdShowManager.takeAd can find it.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.ad.AdFillInfo

internal class NewAdHandler(
    private val stateHolder: AdStateHolder
) : (AdFillInfo) -> Unit {
    override fun invoke(adFillInfo: AdFillInfo) {
        Tlog.info(
            "Mediator", "New ad was provided",
            "Id" to adFillInfo.requestId,
            "Type" to adFillInfo.type,
            "AdNetwork" to adFillInfo.adNetwork
        )
        // A second ad with the same request id replaces the first.
        stateHolder.adStateMap[adFillInfo.requestId] = adFillInfo
    }
}
