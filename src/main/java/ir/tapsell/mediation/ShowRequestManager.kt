package ir.tapsell.mediation

import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.log.Tlog
import ir.tapsell.utils.common.millis
import ir.tapsell.utils.common.rx.PublishRelay
import ir.tapsell.utils.common.rx.justDo

/**
 * Prevents multiple time frequency show events due to user or publisher error.
 *
 * So it will only allow one show event, for an ad in a specific time period.
 */
internal class ShowRequestManager(
    val showHandler: AdShowManager, private val tapsellConfig: TapsellConfig
) {

    /**
     * Keyed by adId; an entry exists only while a debounce for that ad is pending.
     */
    private val pendingRelays = mutableMapOf<String, PublishRelay<Boolean>>()

    fun show(adId: String, complete: (isSuccess: Boolean) -> Unit) {

        Tlog.trace("Mediator", "Show", "Ad show was invoked.")

        // Only the first call for an ad creates a relay; its complete callback is the one that
        // fires, and later callbacks during the window are dropped.
        if (!pendingRelays.containsKey(adId)) {
            val relay = PublishRelay<Boolean>()
            pendingRelays[adId] = relay
            // Rapid calls, within 300 ms by default, collapse into a single completion once the
            // calls stop.
            relay.debounce(tapsellConfig.getTime("adShowDebounceTime", millis(300L)))
                .justDo {
                    // The entry is removed before complete runs, so a show called from inside
                    // complete starts a new window.
                    pendingRelays.remove(adId)
                    complete(it)
                }
        }

        pendingRelays[adId]?.accept(true)
    }
}
