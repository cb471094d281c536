/*
 * Lazily builds one LegacyNativeAdapter on the first get(), wiring it to the shared native
 * registry, the Unity communicator and the core component's context. Later calls return that same
 * instance.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.adapter.legacy.adaptation.nativeads.LegacyNativeAdapter
import ir.tapsell.utils.common.di.Provider

internal object LegacyNativeBannerAdapterProvider : Provider<LegacyNativeAdapter> {
    override lateinit var instance: LegacyNativeAdapter

    override fun get(): LegacyNativeAdapter {
        if (!::instance.isInitialized) {
            instance = LegacyNativeAdapter(
                LegacyNativeAdRegistryProvider.get(),
                LegacyUnityCommunicatorProvider.get(),
                LegacyComponentHolder.coreComponent.context()
            )
        }
        return instance
    }
}
