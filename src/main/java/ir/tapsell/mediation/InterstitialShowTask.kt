/*
 * Shows the interstitial ad for one ad id. It gets the mediator component, the show courier and
 * the current Unity activity. It then asks the courier to show the ad, with a completion callback
 * whose listener reports events back to Unity.
 */
package ir.tapsell.mediation

internal class InterstitialShowTask(
    private val adId: String
) : () -> Unit {
    override fun invoke() {
        with(MediatorComponentHolder) {
            // When no component is returned, nothing is shown and no listener is created.
            getMediatorComponent("Unable to show interstitial ad.")?.run {
                val courier = showCourier()
                val activity = unityGateway().currentActivity()
                val listener = InterstitialUnityListener(this, adId)

                courier.show(
                    adId = adId,
                    complete = InterstitialShowCallback(
                        courier = courier,
                        adId = adId,
                        activity = activity,
                        listener = listener
                    )
                )
            }
        }
    }
}
