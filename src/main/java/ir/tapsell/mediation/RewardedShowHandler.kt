/*
 * A callback that shows a rewarded ad. It takes the ad stored for the id from the courier's show
 * handler. If that ad's adapter is a rewarded adapter, it shows the ad in the activity, using a
 * listener wrapper that also gets the report manager.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdStateAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter

internal class RewardedShowHandler(
    private val courier: ShowRequestManager,
    private val adId: String,
    private val activity: Activity,
    private val listener: AdStateListener.Rewarded
) : (Boolean) -> Unit {
    override fun invoke(isDisplayReady: Boolean) {
        with(courier.showHandler) {
            // Nothing is shown when takeAd returns null or the adapter is not a RewardedAdapter.
            // Options of another type are passed as null.
            takeAd(listener, adId)?.run {
                (getAdapter(adNetwork, type) as? RewardedAdapter)?.showAd(
                    requestId,
                    activity = activity,
                    options = options as? AdOptions.Rewarded,
                    listener = AdStateAdapter.RewardedAdStateAdapter(this, listener, reportManager)
                )
            }
        }
    }
}
