/*
 * Translates legacy SDK show callbacks into mediation ad-state events, and each event is
 * dispatched on the CPU executor. Opening counts as an impression, and errors become failures.
 * Closing is reported by type: interstitials report an UNKNOWN close from onClosed, while
 * onRewarded reports COMPLETED or SKIPPED. For a completed rewarded ad, onRewarded also grants the
 * reward.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.sdk.TapsellAdShowListener

internal class FullScreenAdShowListener(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val store: FullScreenAdStore
) : TapsellAdShowListener() {

    override fun onAdClicked() {
        cpuExecutor {
            listener.onAdClicked()
        }
    }

    override fun onClosed() {
        cpuExecutor {
            // Rewarded ads report their closing through onRewarded
            if (store.type == AdType.INTERSTITIAL) listener.onAdClosed(AdShowCompletionState.UNKNOWN)
        }
    }

    override fun onError(message: String) {
        cpuExecutor {
            listener.onAdFailed(message)
        }
    }

    override fun onOpened() {
        cpuExecutor {
            listener.onAdImpression()
        }
    }

    override fun onRewarded(completed: Boolean) {
        cpuExecutor {
            listener.onAdClosed(if (completed) AdShowCompletionState.COMPLETED else AdShowCompletionState.SKIPPED)
            // The cast succeeds only for a rewarded listener, and otherwise the reward call is
            // skipped.
            if (store.type == AdType.REWARDED && completed) {
                (listener as? AdapterAdStateListener.Rewarded)?.onRewarded()
            }
        }
    }
}
