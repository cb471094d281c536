/*
 * Lazily creates one LegacyRewardedAdapter from the core component's context on the first get()
 * and returns that same instance afterwards.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.utils.common.di.Provider

internal object LegacyRewardedAdapterProvider : Provider<LegacyRewardedAdapter> {
    override lateinit var instance: LegacyRewardedAdapter

    override fun get(): LegacyRewardedAdapter {
        if (!::instance.isInitialized) {
            instance = LegacyRewardedAdapter(LegacyComponentHolder.coreComponent.context())
        }
        return instance
    }
}
