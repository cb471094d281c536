package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

/**
 * Holds the one AdapterProvider, built around the shared mediator lifecycle.
 */
internal object AdapterProviderHolder : Provider<AdapterProvider> {
    override var instance: AdapterProvider? = null

    /**
     * Built on first call; an instance set beforehand is used as it is.
     */
    fun getAdapterProvider() = instance ?: AdapterProvider(RegistryProvider.getLifecycleHolder()).also { instance = it }
}
