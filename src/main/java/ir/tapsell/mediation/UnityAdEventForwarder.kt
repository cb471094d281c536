package ir.tapsell.mediation

import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.AdShowCompletionData

/**
 * Relays one native ad's lifecycle callbacks to Unity, tagging every message with the same adId.
 */
internal class UnityAdEventForwarder(
    private val component: MediatorComponent,
    private val adId: String,
) : AdStateListener.Native {

    override fun onAdClicked() {
        // Runs on the CPU executor so the Unity bridge is never called on the SDK's callback
        // thread.
        cpuExecutor {
            component.unityCommunicator().sendMessageToUnity("OnAdClicked", adId)
        }
    }

    override fun onAdClosed(completionState: AdShowCompletionState) {
        cpuExecutor {
            val unityCommunicator = component.unityCommunicator()
            // The ad id is sent so Unity can match the close event to the ad it showed.
            val adShowCompletionData = AdShowCompletionData(
                adId = adId,
                completionState = completionState
            )
            unityCommunicator.sendMessageToUnity(
                "OnAdClosed",
                unityCommunicator.toJson(AdShowCompletionData::class.java, adShowCompletionData)
            )
        }
    }

    override fun onAdFailed(message: String) {
        cpuExecutor {
            // Failures go through sendFailedShow, so the failure text travels with the id in
            // OnFailedShow.
            component.unityCommunicator().sendFailedShow(adId, message)
        }
    }

    override fun onAdImpression() {
        cpuExecutor {
            component.unityCommunicator().sendMessageToUnity("OnAdImpression", adId)
        }
    }
}
