/*
 * Builds one shared EventCourier the first time get is called, using the events poster, the
 * referrer cache, the server config, the stamper, the last session and the device info from their
 * own providers.
 */
package ir.dorravo.parcel

import ir.dorravo.ParcelStamperHolder
import ir.dorravo.componentprovider.ComponentRegistry
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.session.LastSessionHolder
import ir.dorravo.session.ReferrerCacheHolder
import ir.dorravo.network.ReferrerContextHolder

internal object ParcelProcessorProvider : Provider<EventCourier> {
    lateinit var instance: EventCourier

    override fun get(): EventCourier {
        // The dependencies are fetched only on the first call, so they must be available by then;
        // later calls return the same instance.
        if (!::instance.isInitialized) {
            instance = EventCourier(
                poster = EventsPosterProvider.get(),
                cache = ReferrerCacheHolder.get(),
                config = ComponentRegistry.metrixInternalComponent.serverConfig(),
                stamper = ParcelStamperHolder.get(),
                session = LastSessionHolder.get(),
                deviceInfo = ReferrerContextHolder.get()
            )
        }
        return instance
    }
}
