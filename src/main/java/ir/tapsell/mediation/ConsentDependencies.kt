package ir.tapsell.mediation

import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.utils.common.di.Provider

/**
 * What consent handling needs: the core lifecycle to wait on, the mediator's lifecycle and the
 * GDPR manager that stores consent and tells the ad networks.
 */
internal class ConsentDependencies(
    val coreLifecycle: CoreLifecycle,
    val lifecycle: LifecycleHolder,
    val userConsentHandler: GdprManager
)

internal object ConsentDependenciesProvider : Provider<ConsentDependencies> {
    override var instance: ConsentDependencies? = null

    /**
     * Built on first call from the core component and the two providers; a preset instance is
     * returned instead.
     */
    fun getConsentDependencies() = instance ?: ConsentDependencies(
        ComponentHolder.coreComponent.coreLifecycle(),
        RegistryProvider.getLifecycleHolder(),
        GdprManagerProvider.getGdprManager()
    ).also { instance = it }
}
