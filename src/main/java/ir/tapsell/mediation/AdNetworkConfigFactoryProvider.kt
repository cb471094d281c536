/*
 * Lazily builds one AdNetworkConfigFactory from core-component services plus the network type and
 * SIM helpers, then caches it in instance. If instance was already set, that value is returned and
 * nothing is built.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object AdNetworkConfigFactoryProvider : Provider<AdNetworkConfigFactory> {
    override var instance: AdNetworkConfigFactory? = null
    fun getMediator() = instance ?: AdNetworkConfigFactory(
            ComponentHolder.coreComponent.userInfoHolder(),
            NetworkInfoProvider.getNetworkTypeHelper(),
            TelephonyHolderProvider.getSimInfoHelper(),
            ComponentHolder.coreComponent.applicationInfoHelper(),
            ComponentHolder.coreComponent.context(),
            ComponentHolder.coreComponent.tapsellConfig(),
            ComponentHolder.coreComponent.tapsellMoshi()
        ).also { instance = it }
}
