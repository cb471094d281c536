/*
 * Runs the two-phase startup of one ad network adapter. preInitialize fetches the core and
 * mediator components, builds the adapter's own component, adds the network to
 * AdNetworkDescriptors.seenKeys and registers the component under the network's name.
 * postInitialize waits for the mediator's primary state, finds this network's config and passes it
 * to the subclass's initialize together with an InitializerListener. The mediatorComponent field
 * is set in the first phase and read in the second, so preInitialize must run first.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import ir.tapsell.di.CoreComponent
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.init.ComponentNotAvailableException
import ir.tapsell.internal.init.TapsellComponentInitializer
import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.AdNetworkDescriptors
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.utils.common.Time

internal abstract class AdapterInitializer<T : AdapterComponent> : TapsellComponentInitializer() {

    /**
     * Assigned in preInitialize, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: T
    lateinit var mediatorComponent: MediatorComponent

    abstract fun getAdNetwork(): AdNetwork.Name

    open fun customPreInitialize() {
        /* optional */
    }

    abstract fun getComponentType(): Class<T>

    abstract fun buildComponent(
        coreComponent: CoreComponent,
        mediatorComponent: MediatorComponent
    ): T

    abstract fun initialize(
        appContext: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    )

    /**
     * Throws ComponentNotAvailableException if the core or mediator component is not registered
     * yet, so no adapter can start before both exist.
     */
    final override fun preInitialize(context: Context) {
        val core = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        val mediator = TapsellInternals.getComponent(MediatorComponent::class.java)
            ?: throw ComponentNotAvailableException("Mediator")
        mediatorComponent = mediator

        component = buildComponent(core, mediator)
        // Called after component is assigned, so subclass hooks can already use it.
        customPreInitialize()

        AdNetworkDescriptors.descriptors.also {
            AdNetworkDescriptors.seenKeys.add(this.getAdNetwork())
        }
        TapsellInternals.registerComponent(this.getAdNetwork().name, this.getComponentType(), component)
    }

    final override fun postInitialize(context: Context) {
        mediatorComponent.apply {
            mediatorLifecycle().primaryState.wait {
                val config = adNetworkConfigProvider().adNetworks.find {
                    it.name == this@AdapterInitializer.getAdNetwork()
                }
                // A network that is missing from the config list is never initialized and gets no
                // listener.
                if (config != null) {
                    Tlog.trace(
                        "Mediator", "Adapter", "Initialization",
                        "Requesting for adNetwork adapter initialization.",
                        "AdNetwork" to this@AdapterInitializer.getAdNetwork(),
                    )
                    initialize(context, config,
                        InitializerListener(this@AdapterInitializer as AdapterInitializer<AdapterComponent>, config.timeout))
                }
            }
        }
    }

    /**
     * Hands the timeout to cpuExecutor with a call to onFailure when it is built. That call
     * happens whatever was reported earlier, so subclasses must check active to keep only the
     * first outcome.
     */
    abstract class TimeoutListener(
        time: Time
    ) : AdNetworkInitializationListener {

        var active: Boolean = true

        init {
            cpuExecutor(time) {
                onFailure("Tapsell timeout")
            }
        }
    }
}
