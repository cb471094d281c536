/*
 * Holds waterfall state: a stored map of waterfalls under the key "ad-waterfall" and an in-memory
 * map of pending waterfall lifecycle states keyed by string. It also exposes the lifecycle,
 * scheduler and config values passed in.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.PersistedMap
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.utils.common.LifecycleState

internal class WaterfallRegistry(

        val coreLifecycle: CoreLifecycle,
        val networkCourier: AdNetworkConfigFactory,
        val taskScheduler: TaskScheduler,
        val mediatorLifecycle: LifecycleHolder,
        val tapsellConfig: TapsellConfig,
        storage: TapsellStorage
) {

    val waterfalls: PersistedMap<Waterfall> =
            storage.createStoredMap("ad-waterfall", Waterfall::class.java)

    /**
     * Kept only in memory, unlike waterfalls, so it starts empty each time this class is
     * constructed.
     */
    val pendingWaterfalls: MutableMap<String, LifecycleState> =
            mutableMapOf()
}
