/*
 * Lazily builds and caches one AdRequestMediator. It wires in the waterfall registry, request
 * state, adapter provider, network detector, consent dependencies and the Tapsell config, each
 * taken from its own provider.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.AdRequestMediator
import ir.tapsell.utils.common.di.Provider

internal object RequestHandlerProvider : Provider<AdRequestMediator> {
    override var instance: AdRequestMediator? = null
    fun getRequestHandler() = instance ?: AdRequestMediator(
            FourProvider.getWaterfallRegistry(),
            RequestStateHolderProvider.get(),
            AdapterProviderHolder.getAdapterProvider(),
            NetworkInfoProvider.getNetworkTypeHelper(),
            ConsentDependenciesProvider.getConsentDependencies(),
            ComponentHolder.coreComponent.tapsellConfig()
        ).also { instance = it }
}
