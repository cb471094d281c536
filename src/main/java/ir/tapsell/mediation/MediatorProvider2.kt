package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object MediatorProvider2 : Provider<AdNetworkManager> {

    /**
     * Lazy so ComponentHolder.coreComponent is read only after it has been assigned; earlier
     * access throws.
     */
    override val instance: AdNetworkManager by lazy {
        AdNetworkManager(
            lifecycle = ComponentHolder.coreComponent.coreLifecycle(),
            lifecycleHolder = RegistryProvider.instance,
            requestManager = MediatorProvider3.getMediator(),
            scheduler = ComponentHolder.coreComponent.taskScheduler(),
            showCourier = CourierProvider2.instance,
            tapsellConfig = ComponentHolder.coreComponent.tapsellConfig(),
            tapsellStorage = ComponentHolder.coreComponent.tapsellStorage(),
        )
    }
}
