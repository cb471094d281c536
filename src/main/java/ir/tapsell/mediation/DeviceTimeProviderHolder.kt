/*
 * Lazily creates one DeviceTimeProvider from the shared clock and core context and caches it.
 * Setting instance to null makes the next get build a new one.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object DeviceTimeProviderHolder : Provider<DeviceTimeProvider> {
    override var instance: DeviceTimeProvider? = null

    override fun get() = instance
        ?: DeviceTimeProvider(ComponentHolder.clockComponent.clock(), ComponentHolder.coreComponent.context())
            .also { instance = it }
}
