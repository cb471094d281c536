/*
 * When invoked, requests count native ads for the zone in one joint request through the mediator's
 * courier. It passes the current activity and a listener keyed by listenerId. If no mediator
 * component is available, it does nothing.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.JointNativeRequestLambda

class NativeAdsRequestAction(private val zoneId: String, private val listenerId: String, private val count: Int) : () -> Unit {
    override fun invoke() {
        MediatorComponentHolder.getMediatorComponent("Unable to request for multiple native ads.")?.apply {
            val courier = requestCourier()
            courier.requestAd(
                zoneId,
                JointNativeRequestLambda(
                    courier,
                    zoneId,
                    unityGateway().currentActivity(),
                    MediatorComponentHolder.RequestListener(listenerId), count
                )
            )
        }
    }
}
