/*
 * Lazily builds a single SessionFlowManager the first time get() is called, pulling each
 * dependency from other providers and from the component registry. Later calls return the stored
 * instance.
 */
package ir.dorravo.session

import ir.dorravo.componentprovider.ComponentRegistry
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.parcel.ParcelProcessorProvider

object SessionFlowManagerProvider : Provider<SessionFlowManager> {
    /**
     * Public and lateinit, so it can also be assigned directly; get() builds an instance only
     * while it is unset.
     */
    lateinit var instance: SessionFlowManager

    override fun get(): SessionFlowManager {
        if (!::instance.isInitialized) {
            val courier = ParcelProcessorProvider.get()
            val internalComponent = ComponentRegistry.metrixInternalComponent
            val serverConfig = internalComponent.serverConfig()
            val lifecycleListener = AppLifecycleListenerProvider.get()
            // The session id provider passed to the manager is the object returned by
            // ReferrerCacheProvider.
            val sessionIdProvider = ReferrerCacheProvider.get()
            val context = ComponentRegistry.referrerComponent.context()
            val lastSessionHolder = LastSessionHolderProvider.get()
            val storage = ComponentRegistry.referrerComponent.metrixStorage()

            instance = SessionFlowManager(
                courier,
                serverConfig,
                lifecycleListener,
                sessionIdProvider,
                context,
                lastSessionHolder,
                storage
            )
        }
        return instance
    }
}
