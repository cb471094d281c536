/*
 * Callback for an answered interstitial show request. It takes the ad stored for adId, looks up
 * the interstitial adapter for that ad's network and type, and shows it on the given activity. The
 * listener is wrapped with the show handler's report manager.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdStateAdapter
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter

internal class InterstitialShowCallback(private val courier: ShowRequestManager,
                                        private val adId: String,
                                        private val activity: Activity,
                                        private val listener: AdStateListener.Interstitial) : (Boolean) -> Unit {
    override fun invoke(isDisplayReady: Boolean) {
        val showHandler = courier.showHandler
        // If no ad is taken, or the adapter is of another kind, the call ends without showing
        // anything.
        showHandler.takeAd(listener, adId)?.let { takeResult ->
            val adapter = showHandler.getAdapter(takeResult.adNetwork, takeResult.type) as? InterstitialAdapter
            // Options that are not interstitial options reach the adapter as null.
            adapter?.showAd(takeResult.requestId, takeResult.options as? AdOptions.Interstitial, activity, AdStateAdapter.InterstitialAdStateAdapter(takeResult, listener, showHandler.reportManager))
        }
    }
}
