/*
 * Forwards app open ad events to Unity. Each callback moves onto cpuExecutor and sends a named
 * message that carries this listener's ad id, so Unity can tell which ad shown by
 * AppOpenAdShowAction the event belongs to.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.AdShowCompletionData

internal class AppOpenListener(
    private val component: MediatorComponent,
    private val adId: String,
) : AdStateListener.AppOpen {
    override fun onAdClicked() {
        // The communicator is fetched from the component inside each task rather than held in a
        // field.
        cpuExecutor {
            component.unityCommunicator().sendMessageToUnity("OnAdClicked", adId)
        }
    }

    override fun onAdClosed(completionState: AdShowCompletionState) {
        cpuExecutor {
            val communicator = component.unityCommunicator()
            // A close event needs more than the id, so the id and completion state are wrapped in
            // AdShowCompletionData and turned into JSON by the same communicator before sending.
            communicator.sendMessageToUnity(
                "OnAdClosed",
                communicator.toJson(
                    AdShowCompletionData::class.java,
                    AdShowCompletionData(
                        adId, completionState,
                    ),
                ),
            )
        }
    }

    override fun onAdImpression() {
        cpuExecutor {
            component.unityCommunicator().sendMessageToUnity("OnAdImpression", adId)
        }
    }

    override fun onAdFailed(message: String) {
        cpuExecutor {
            // Failures go through sendFailedShow, which sends OnFailedShow with the id and the message.
            component.unityCommunicator().sendFailedShow(adId, message)
        }
    }
}
