/*
 * Shows a rewarded ad from Unity. If there is no mediator component, it stops quietly. Otherwise
 * it passes the courier, the current activity and a Unity-bound listener into the show handler.
 */
package ir.tapsell.mediation

internal class ShowRewardedAdAction(private val adId: String) : () -> Unit {
    override fun invoke() {
        val component =
            MediatorComponentHolder.getMediatorComponent("Unable to show rewarded ad.") ?: return
        val courier = component.showCourier()
        val activity = component.unityGateway().currentActivity()
        val listener = RewardedAdListener(component, adId)
        courier.show(adId, RewardedShowHandler(courier, adId, activity, listener))
    }
}
