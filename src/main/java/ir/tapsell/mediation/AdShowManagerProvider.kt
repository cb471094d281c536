package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object AdShowManagerProvider : Provider<AdShowManager> {
    override var instance: AdShowManager? = null

    fun getInstance(): AdShowManager {
        // Lazily builds one shared manager around the shared state holder.
        return instance ?: AdShowManager(
            AdStateHolderProvider.getInstance(),
            AdapterProviderHolder.getAdapterProvider(),
            NativeLayoutInflaterProvider.getInstance(),
            ReportManagerProvider.getInstance()
        ).also { instance = it }
    }
}
