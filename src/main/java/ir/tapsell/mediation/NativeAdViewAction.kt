/*
 * Creates a native ad view inside a fresh container for the activity, then starts showing the ad
 * with the given id, with its events forwarded to Unity.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.di.MediatorComponent

internal class NativeAdViewAction(
    private val activity: Activity,
    private val component: MediatorComponent,
    private val adId: String,
) : Function0<Unit> {

    override fun invoke() {
        val container = NativeAdViewContainer(activity)
        val adView = NativeAdView.Builder(container).build()

        // The container and view are built on the invoking thread, while getting the show courier
        // and starting the show are handed off to cpuExecutor.
        cpuExecutor {
            val showCourier = component.showCourier()
            val adEventForwarder = UnityAdEventForwarder(component, adId)
            // The handler bundles the courier, ad id, view, activity and Unity forwarder, and show
            // then receives it for this ad id.
            val handler = NativeShowHandler(showCourier, adId, adView, activity, adEventForwarder)
            showCourier.show(adId, handler)
        }
    }
}
