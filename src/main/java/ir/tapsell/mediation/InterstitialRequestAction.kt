/*
 * When invoked, requests an interstitial for the zone through the mediator's courier. It passes
 * the current activity and a listener keyed by listenerId. If no mediator component is available,
 * it does nothing.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.InterstitialRequestLambda

class InterstitialRequestAction(private val zoneId: String, private val listenerId: String) : () -> Unit {
    override fun invoke() {
        MediatorComponentHolder.getMediatorComponent("Unable to request for interstitial ad.")?.apply {
            val courier = requestCourier()
            courier.requestAd(zoneId, InterstitialRequestLambda(
                courier,
                zoneId,
                unityGateway().currentActivity(),
                MediatorComponentHolder.RequestListener(listenerId)
            ))
        }
    }
}
