/*
 * Forwards interstitial state events for one ad id to Unity, running each one on the CPU executor.
 * Clicks and impressions send only the ad id. Closes send the id and completion state as JSON, and
 * failures go through the communicator's failed-show message.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.AdShowCompletionData

internal class InterstitialUnityListener(
    private val component: MediatorComponent,
    private val adId: String
) : AdStateListener.Interstitial {

    override fun onAdClicked() = cpuExecutor {
        with(component.unityCommunicator()) {
            sendMessageToUnity("OnAdClicked", adId)
        }
    }

    /**
     * The JSON pairs the ad id with how the show ended, so Unity can tell which ad closed and how.
     */
    override fun onAdClosed(completionState: AdShowCompletionState) = cpuExecutor {
        with(component.unityCommunicator()) {
            sendMessageToUnity(
                "OnAdClosed",
                toJson(AdShowCompletionData::class.java, AdShowCompletionData(adId, completionState))
            )
        }
    }

    override fun onAdFailed(message: String) = cpuExecutor {
        component.unityCommunicator().sendFailedShow(adId, message)
    }

    override fun onAdImpression() = cpuExecutor {
        with(component.unityCommunicator()) {
            sendMessageToUnity("OnAdImpression", adId)
        }
    }

}
