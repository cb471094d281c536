/*
 * Builds one shared ReferrerProvider on the first get call from the registry's referrer context,
 * the cached referrer store and the advertising info provider, then returns that same instance on
 * every later call.
 */
package ir.dorravo.network

import ir.dorravo.componentprovider.ComponentRegistry
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.network.store.ReferrerStoreCache

internal object ReferrerDataProvider : Provider<ReferrerProvider> {
    lateinit var instance: ReferrerProvider
    override fun get(): ReferrerProvider {
        if (!::instance.isInitialized) {
            instance = ReferrerProvider(
                context = ComponentRegistry.referrerComponent.context(),
                referrerStore = ReferrerStoreCache.get(),
                advertisingInfoProvider = ComponentRegistry.metrixInternalComponent.advertisingInfoProvider()
            )
        }
        return instance
    }
}
