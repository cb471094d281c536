package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal class AdShowManagerProvider : Provider<AdShowManager> {

    @Suppress("UNCHECKED_CAST")
    companion object {
        private var instance: AdShowManager? = null

        fun getInstance(): AdShowManager {
            // Lazily builds one shared manager; the state holder is also created and stored in its
            // own provider, so other users of AdStateHolderProvider share the same map.
            return instance ?: AdShowManager(
                AdStateHolderProvider.instance ?: AdStateHolder(RequestStateHolderProvider.getInstance())
                    .also { AdStateHolderProvider.instance = it },
                CourierProvider2.getInstance(),
                NativeLayoutInflaterProvider.getInstance(),
                ReportManagerProvider.getInstance()
            ).also { instance = it }
        }
    }

}
