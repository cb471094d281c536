/*
 * Lazily creates one LegacyNativeAdRegistry on the first get() and returns that same instance on
 * later calls, so every caller shares one listener map.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.utils.common.di.Provider

internal object LegacyNativeAdRegistryProvider : Provider<LegacyNativeAdRegistry> {
    override lateinit var instance: LegacyNativeAdRegistry

    override fun get(): LegacyNativeAdRegistry {
        if (!::instance.isInitialized) {
            instance = LegacyNativeAdRegistry()
        }
        return instance
    }
}
