/*
 * Collapses bursts of ad requests into one callback per zone. Each zone gets a relay debounced by
 * the adRequestDebounceTime config value, with 300 ms as the default.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.ad.request.AdRequestMediator
import ir.tapsell.utils.common.millis
import ir.tapsell.utils.common.rx.PublishRelay
import ir.tapsell.utils.common.rx.justDo

internal class RequestCourier(
    val requestHandler: AdRequestMediator,
    val tapsellConfig: TapsellConfig
) {

    private val relays = mutableMapOf<String, PublishRelay<Boolean>>()

    fun requestAd(zoneId: String, callback: (Boolean) -> Unit) {
        Tlog.trace("Mediator", "Request", "Ad request was invoked.", "ZoneId" to zoneId)
        // Requests for the same zone are debounced into a single callback invocation
        if(!relays.containsKey(zoneId)){
            // Only the first request's callback is kept; later calls in the window just re-emit.
            // The relay is removed before the callback runs, so the next request starts a new
            // burst.
            relays[zoneId] = PublishRelay()
            relays[zoneId]
                ?.debounce(tapsellConfig.getTime("adRequestDebounceTime", 300L.millis()))
                ?.justDo {
                    relays.remove(zoneId)
                    callback(it)
                }
        }
        relays[zoneId]?.accept(true)
    }
}
