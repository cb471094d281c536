/*
 * Adds a close callback that reports how showing the ad ended.
 */
package ir.tapsell.mediation.ad

import ir.tapsell.mediation.ad.show.AdShowCompletionState

interface ClosableAdStateListener : AdStateListener {
    fun onAdClosed(completionState: AdShowCompletionState)
}
