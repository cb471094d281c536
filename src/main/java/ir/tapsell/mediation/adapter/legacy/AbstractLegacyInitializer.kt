/*
 * Connects the legacy Tapsell SDK to the mediation adapter framework under the Legacy ad-network
 * name. Building the component stores the core and mediator components in a global holder that the
 * component's getters read later. For this reason buildComponent must run before those getters are
 * used. Initialization starts the SDK with the configured key, then reports either an adapter
 * registry built by the subclass or a failure.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Application
import android.content.Context
import ir.tapsell.di.CoreComponent
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.sdk.Tapsell

internal abstract class AbstractLegacyInitializer : AdapterInitializer<LegacyComponent>() {

    override fun getAdNetwork(): AdNetwork.Name = AdNetwork.Name.Legacy

    override fun getComponentType(): Class<LegacyComponent> = LegacyComponent::class.java

    override fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent
    ): LegacyComponent {
        // Stored before the component is returned because LegacyComponentImpl's getters read
        // coreComponent lazily, and reading these lateinit fields before assignment throws.
        LegacyComponentHolder.coreComponent = core
        LegacyComponentHolder.mediatorComponent = mediator
        return LegacyComponentImpl()
    }

    override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {
        // The safe cast yields null when the application context is not an Application, which
        // leads to onFailure instead of a crash.
        val app: Application? = context.applicationContext as? Application
        if (app != null) {
            Tapsell.initialize(app, config.key)
            // The registry is created only on this success path, after the SDK initialize call
            // returns.
            listener.onSuccess(createAdapterRegistry())
        } else {
            listener.onFailure("Could not get application context needed to initialize.")
        }
    }

    abstract fun createAdapterRegistry(): AdapterRegistry
}
