/*
 * Supplies a WaterfallRegistry that is built from core component dependencies on first request.
 * The registry is then cached in the settable instance field so later calls reuse it.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object FourProvider : Provider<WaterfallRegistry> {

    override var instance: WaterfallRegistry? = null

    /**
     * The also block runs on both paths, so an existing registry is simply written back into
     * instance.
     */
    fun getWaterfallRegistry() = instance ?: ComponentHolder.coreComponent.let {
        WaterfallRegistry(
            it.coreLifecycle(), AdNetworkConfigFactoryProvider.getMediator(), it.taskScheduler(),
            RegistryProvider.getLifecycleHolder(), it.tapsellConfig(), it.tapsellStorage()
        )
    }.also { instance = it }
}
