/*
 * Forwards the events of one rewarded ad to Unity. Each callback moves the work onto the CPU
 * executor and sends a named message that carries this ad's id. onAdClosed also serializes the
 * completion state as JSON. A failure goes through the communicator's failed-show helper, so Unity
 * receives it under that helper's message name rather than a name used here.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.AdShowCompletionData

internal class RewardedAdListener(
    private val mediatorComponent: MediatorComponent,
    private val adId: String
) : AdStateListener.Rewarded {
    override fun onAdClosed(completionState: AdShowCompletionState) {
        cpuExecutor {
            mediatorComponent.unityCommunicator().run {
                sendMessageToUnity(
                    "OnAdClosed",
                    toJson(AdShowCompletionData::class.java, AdShowCompletionData(adId, completionState))
                )
            }
        }
    }

    override fun onRewarded() {
        cpuExecutor {
            mediatorComponent.unityCommunicator().run {
                sendMessageToUnity("OnUserRewarded", adId)
            }
        }
    }

    /**
     * The message is wrapped together with adId, so Unity can tell which ad failed.
     */
    override fun onAdFailed(message: String) {
        cpuExecutor {
            mediatorComponent.unityCommunicator().run {
                sendFailedShow(adId, message)
            }
        }
    }

    override fun onAdClicked() {
        cpuExecutor {
            mediatorComponent.unityCommunicator().run {
                sendMessageToUnity("OnAdClicked", adId)
            }
        }
    }

    override fun onAdImpression() {
        cpuExecutor {
            mediatorComponent.unityCommunicator().run {
                sendMessageToUnity("OnAdImpression", adId)
            }
        }
    }
}
