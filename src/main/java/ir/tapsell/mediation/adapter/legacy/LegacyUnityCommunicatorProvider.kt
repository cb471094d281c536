/*
 * Lazily builds one LegacyUnityCommunicator from the mediator component's Unity gateway and the
 * core component's Moshi instance, and reuses it on every later get().
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.utils.common.di.Provider

internal object LegacyUnityCommunicatorProvider : Provider<LegacyUnityCommunicator> {
    override lateinit var instance: LegacyUnityCommunicator

    override fun get(): LegacyUnityCommunicator {
        if (!::instance.isInitialized) {
            instance = LegacyUnityCommunicator(
                LegacyComponentHolder.mediatorComponent.unityGateway(),
                LegacyComponentHolder.coreComponent.tapsellMoshi()
            )
        }
        return instance
    }
}
