/*
 * Lazily builds and caches one AdShowManager. Its state holder, adapter provider, layout inflater
 * and report recorder all come from their own providers, so every caller of get() shares one
 * manager.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object AdShowManagerProvider : Provider<AdShowManager> {
    override var instance: AdShowManager? = null

    override fun get(): AdShowManager {
        // Lazily builds one shared manager around the shared state holder.
        return instance ?: AdShowManager(
            AdStateHolderProvider.get(),
            AdapterProviderHolder.getAdapterProvider(),
            NativeLayoutInflaterProvider.get(),
            ReportManagerProvider.get()
        ).also { instance = it }
    }
}
