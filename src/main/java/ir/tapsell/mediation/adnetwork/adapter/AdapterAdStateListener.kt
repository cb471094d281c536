package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.show.AdShowCompletionState

/**
 * Interface for events ad networks SDKs encounters while using them in some application.
 *
 * This interface holds all possible events an [Adapter] object may need to notify [ir.tapsell.mediation.ad.Ad] objects to inform listeners in top layer ads.
 * A subset of these events will be notified to application using above layers.
 *
 * See [ir.tapsell.mediation.ad.BannerAd], [ir.tapsell.mediation.ad.InterstitialAd],...
 *
 */
internal interface AdapterAdStateListener : AdapterAdListener{

    /**
     * Should be called once the ad is shown.
     */
    fun onAdImpression()

    /**
     * Should be called when the ad was clicked.
     */
    fun onAdClicked()

    /**
     * Should be called when the network SDK reports revenue for the ad.
     */
    fun onPaidEvent(revenue: AdRevenue)

    /**
     * Adds the close event for full-screen and native formats; Banner extends the plain listener
     * and never gets onAdClosed.
     */
    interface ClosableAdStateListener : AdapterAdStateListener {
        /**
         * Should be called when an ad is closed.
         */
        fun onAdClosed(completionState: AdShowCompletionState)
    }

    interface Rewarded : ClosableAdStateListener {
        /**
         * Should be called when the user earns reward by watching the ad.
         */
        fun onRewarded()
    }

    interface Interstitial : ClosableAdStateListener

    interface AppOpen : ClosableAdStateListener

    interface Banner : AdapterAdStateListener

    interface Native : ClosableAdStateListener

    /**
     * Pre-roll combines close events with VAST delivery, so implementers must handle both
     * onAdFailed paths through one method.
     */
    interface PreRoll : ClosableAdStateListener, AdapterPreRollAdListener
}
