/*
 * Runs when a show request is answered. It takes the ad stored for adId, finds the app-open
 * adapter for that ad's network and type, and shows the ad on the given activity. The listener is
 * wrapped together with the show handler's report manager.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdStateAdapter
import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapter

internal class AppOpenShowCallback(private val courier: ShowRequestManager,
                                   private val adId: String,
                                   private val activity: Activity,
                                   private val listener: AdStateListener.AppOpen) : (Boolean) -> Unit {
    override fun invoke(isDisplayReady: Boolean) {
        val showHandler = courier.showHandler
        // A null take result ends the call without showing anything, and so does an adapter that
        // is not an AppOpenAdapter, since the safe cast yields null.
        showHandler.takeAd(listener, adId)?.let { takeResult ->
            val adapter = showHandler.getAdapter(takeResult.adNetwork, takeResult.type) as? AppOpenAdapter
            // Options of another kind reach the adapter as null.
            adapter?.showAd(takeResult.requestId, takeResult.options as? AdOptions.AppOpen, activity, AdStateAdapter.AppOpenAdStateAdapter(takeResult, listener, showHandler.reportManager))
        }
    }
}
