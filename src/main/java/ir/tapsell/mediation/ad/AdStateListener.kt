/*
 * Per-format callback contracts adding impression and click to failure reporting; closable formats
 * add onAdClosed, Rewarded adds onRewarded, PreRoll adds VAST delivery, and Banner is not
 * closable.
 */
package ir.tapsell.mediation.ad

interface AdStateListener : AdListener {
    fun onAdImpression()
    fun onAdClicked()

    interface Interstitial : ClosableAdStateListener
    interface Rewarded : ClosableAdStateListener {
        fun onRewarded()
    }

    interface AppOpen : ClosableAdStateListener
    interface Banner : AdStateListener
    interface Native : ClosableAdStateListener
    interface PreRoll : PreRollAdListener, ClosableAdStateListener
}
