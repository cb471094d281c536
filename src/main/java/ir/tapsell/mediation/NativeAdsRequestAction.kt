package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.NativeAdsRequest

class NativeAdsRequestAction(private val zoneId: String, private val listenerId: String, private val count: Int) : () -> Unit {
    override fun invoke() {
        // Logs and skips the request when the component is unavailable.
        MediatorComponentHolder.getComponentOrLog("Unable to request for multiple native ads.")?.apply {
            val courier = requestCourier()
            courier.request(
                zoneId,
                NativeAdsRequest(
                    courier,
                    zoneId,
                    unityGateway().currentActivity(),
                    MediatorComponentHolder.RequestListener(listenerId), count
                )
            )
        }
    }
}
