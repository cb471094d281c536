/*
 * Holds SDK-wide state: the fixed list of module descriptors and two registries of started
 * components, one looked up by class and one by name. registerComponent writes the same object
 * into both registries, so either lookup returns it.
 */
package ir.tapsell.internal

import ir.tapsell.internal.init.ComponentDescriptor
import ir.tapsell.internal.init.TapsellModuleComponent

object TapsellInternals {
    const val CORE = "Core"
    const val SENTRY = "Sentry"
    const val CLOCK = "Clock"
    const val SESSION = "Session"
    const val MEDIATOR = "Mediator"

    /**
     * Each descriptor names a component, its initializer class and the components it depends on.
     * Core has no dependencies, and Session and Mediator both need Core and Sentry.
     */
    internal val TAPSELL_COMPONENTS = listOf(
        ComponentDescriptor(CORE, "ir.tapsell.CoreInitializer"),
        ComponentDescriptor(
            SENTRY, "ir.tapsell.sentry.SentryInitializer", listOf(CORE)
        ),
        ComponentDescriptor(CLOCK, "ir.tapsell.clock.ClockInitializer", listOf(CORE)),
        ComponentDescriptor(
            SESSION, "ir.tapsell.session.SessionInitializer", listOf(CORE, SENTRY)
        ),
        ComponentDescriptor(
            MEDIATOR, "ir.tapsell.mediation.MediatorInitializer", listOf(CORE, SENTRY)
        ),
    )

    internal val components = mutableMapOf<Class<out TapsellModuleComponent>, TapsellModuleComponent>()
    internal val componentsByName = mutableMapOf<String, TapsellModuleComponent>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mediationApplicationId: String

    /**
     * Returns null when nothing is registered for the class. The cast to T is unchecked, so a
     * wrongly typed component fails only where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : TapsellModuleComponent> getComponent(componentClass: Class<T>): T? =
        components[componentClass] as? T

    @Suppress("UNCHECKED_CAST")
    fun <T : TapsellModuleComponent> getComponentByName(componentName: String): T? =
        componentsByName[componentName] as? T

    /**
     * Registering an existing class or name again replaces the earlier component in that map.
     */
    fun registerComponent(
        name: String,
        componentClass: Class<out TapsellModuleComponent>,
        component: TapsellModuleComponent
    ) {
        components[componentClass] = component
        componentsByName[name] = component
    }

    fun registerPlatform(name: String) = setPlatform(name)
}
