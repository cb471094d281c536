/*
 * When invoked, applies the user's consent choice. It wraps the consent dependencies, current
 * Unity activity and consent flag in a ConsentLifecycleAction and passes it to
 * coreLifecycle.waitForPostInit. Nothing happens if no mediator component comes back.
 */
package ir.tapsell.mediation

class SetUserConsentAction(private val consent: Boolean) : () -> Unit {
    override fun invoke() {
        MediatorComponentHolder.getMediatorComponent("Unable to set user consent.")?.let { component ->
            val consentDependencies = component.userConsentCourier()
            val activity = component.unityGateway()
                    .currentActivity()

            consentDependencies.coreLifecycle.waitForPostInit(
                    ConsentLifecycleAction(
                            consentDependencies,
                            activity,
                            consent,
                    )
            )
        }
    }

}
