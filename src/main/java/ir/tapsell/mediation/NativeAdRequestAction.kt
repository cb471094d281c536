/*
 * When invoked, asks for a native ad in the given zone. It gets the mediator component and gives
 * the request courier a NativeRequestLambda built with the courier, zone, current Unity activity
 * and a RequestListener tagged with listenerTag.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.NativeRequestLambda

class NativeAdRequestAction(private val zoneId: String, private val listenerTag: String) : () -> Unit {
    override fun invoke() {
        // If no component comes back, nothing is requested.
        MediatorComponentHolder.getMediatorComponent("Unable to request for native ad.")?.let { component ->
            val courier = component.requestCourier()
            val activity = component.unityGateway()
                    .currentActivity()
            val requestListener = MediatorComponentHolder.RequestListener(listenerTag)
            courier.requestAd(
                    zoneId,
                    NativeRequestLambda(courier, zoneId, activity, requestListener)
            )
        }
    }

}
