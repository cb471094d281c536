/*
 * Passes the cached waterfall for a zone to the listener. If none is cached, it logs a warning and
 * waits on that zone's LifecycleState. In either case, it then queues a WaterfallUpdateScheduler
 * to run once the config fetch result is known.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog
import ir.tapsell.utils.common.LifecycleState

internal class WaterfallFetchAction(
    private val manager: WaterfallRegistry,
    private val zoneId: String,
    private val requestId: String,
    private val params: Map<String, String>,
    private val callback: WaterfallListener,
) : () -> Unit {
    override fun invoke() {
        val waterfall = manager.waterfalls[zoneId]
        if (waterfall != null) {
            callback.onWaterfall(waterfall)
        } else {
            Tlog.warn(
                "Mediator", "Waterfall", "No waterfall was available in cache for requested zone id",
                "zoneId" to zoneId, "requestId" to requestId
            )
            // getOrPut gives all pending requests for a zone the same LifecycleState.
            manager.pendingWaterfalls.getOrPut(zoneId) { LifecycleState() }.wait {
                // If the zone still has no waterfall when the wait ends, the listener is not
                // called.
                manager.waterfalls[zoneId]?.let {
                    callback.onWaterfall(it)
                }
            }
        }
        manager.coreLifecycle.waitForConfigFetchResult(
            WaterfallUpdateScheduler(manager, zoneId, requestId, params),
        )
    }
}
