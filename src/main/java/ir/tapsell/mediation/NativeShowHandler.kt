/*
 * A callback run with a display-ready flag. It takes the stored ad for the id from the courier's
 * show handler. If the adapter for that ad's network and type is a native adapter, it shows the ad
 * in the given view and activity.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdStateAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter

internal class NativeShowHandler(
    private val courier: ShowRequestManager,
    private val adId: String,
    private val view: NativeAdView,
    private val activity: Activity,
    private val listener: AdStateListener.Native
) : (Boolean) -> Unit {

    override fun invoke(isDisplayReady: Boolean) {
        with(courier.showHandler) {
            // Nothing is shown when takeAd returns null or the adapter is not a NativeAdapter.
            // Options of another kind are passed as null. The wrapping listener also gets the ad
            // and the report manager, so state events can be reported as well as forwarded.
            takeAd(listener, adId)?.run {
                (getAdapter(adNetwork, type) as? NativeAdapter)?.showAd(
                    requestId,
                    view = view,
                    activity = activity,
                    options = options as? AdOptions.Native,
                    listener = AdStateAdapter.NativeAdStateAdapter(
                        this,
                        listener,
                        reportManager
                    )
                )

            }
        }
    }
}
