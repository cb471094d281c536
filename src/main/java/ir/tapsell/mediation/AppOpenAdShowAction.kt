/*
 * Shows an app open ad by id. If a mediator component is available, it builds an
 * AppOpenShowCallback from the component's show courier, the Unity gateway's current activity and
 * an AppOpenListener, then hands that callback to the courier.
 */
package ir.tapsell.mediation

class AppOpenAdShowAction(
    private val adId: String,
) : () -> Unit {
    override fun invoke() {
        MediatorComponentHolder.getMediatorComponent("Unable to show app open ad.")?.let { mediatorComponent ->
            val courier = mediatorComponent.showCourier()
            val gateway = mediatorComponent.unityGateway()
            val callback = AppOpenShowCallback(
                courier = courier,
                adId = adId,
                activity = gateway.currentActivity(),
                listener = AppOpenListener(mediatorComponent, adId)
            )
            courier.show(adId, callback)
        }
    }
}
