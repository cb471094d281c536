/*
 * Lazily creates one AdNetworkManager. It takes the core lifecycle, task scheduler, config and
 * storage from ComponentHolder.coreComponent, and adds the shared mediator lifecycle holder, the
 * network config source and the adapter provider.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object MediatorProvider2 : Provider<AdNetworkManager> {

    /**
     * This is built only on first access, so ComponentHolder.coreComponent must be assigned before
     * then or the initializer throws.
     */
    override val instance: AdNetworkManager by lazy {
        AdNetworkManager(
            coreLifecycle = ComponentHolder.coreComponent.coreLifecycle(),
            mediatorLifecycle = RegistryProvider.getLifecycleHolder(),
            networkCourier = AdNetworkConfigFactoryProvider.getMediator(),
            taskScheduler = ComponentHolder.coreComponent.taskScheduler(),
            adapterProvider = AdapterProviderHolder.getAdapterProvider(),
            tapsellConfig = ComponentHolder.coreComponent.tapsellConfig(),
            tapsellStorage = ComponentHolder.coreComponent.tapsellStorage(),
        )
    }
}
