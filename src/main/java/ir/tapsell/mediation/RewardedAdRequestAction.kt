/*
 * When invoked, asks for a rewarded ad in the given zone. If a mediator component is available,
 * the request courier gets a RewardedRequestLambda carrying the courier, zone, current Unity
 * activity and a RequestListener tagged with listenerTag; otherwise nothing is requested.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.RewardedRequestLambda

class RewardedAdRequestAction(private val zoneId: String, private val listenerTag: String) : () -> Unit {
    override fun invoke() {
        MediatorComponentHolder.getMediatorComponent("Unable to request for rewarded ad.")?.let { component ->
            val courier = component.requestCourier()
            val activity = component.unityGateway()
                    .currentActivity()
            val requestListener = MediatorComponentHolder.RequestListener(listenerTag)
            courier.requestAd(
                    zoneId,
                    RewardedRequestLambda(courier, zoneId, activity, requestListener)
            )
        }
    }
}
