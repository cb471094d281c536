/*
 * Forwards banner ad events (failure, click and impression) to Unity as messages tagged with the
 * ad id this listener was created for. Each event builds a small Function0 object that captures
 * the component and the id, and hands it to cpuExecutor instead of sending directly. Clicks and
 * impressions go through sendMessageToUnity with a fixed event name. Failures use sendFailedShow
 * with the received message.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.di.MediatorComponent

internal class BannerAdStateListener(
    private val mediatorComponent: MediatorComponent,
    private val adId: String
) : AdStateListener.Banner {

    private class BannerClickCallback(
        private val mediatorComponent: MediatorComponent,
        private val adId: String
    ) : Function0<Unit> {
        override fun invoke() {
            mediatorComponent.unityCommunicator().sendMessageToUnity(
                "OnAdClicked",
                adId
            )
        }
    }

    private class BannerImpressionCallback(
        private val mediatorComponent: MediatorComponent,
        private val adId: String
    ) : Function0<Unit> {
        override fun invoke() {
            mediatorComponent.unityCommunicator().sendMessageToUnity(
                "OnAdImpression",
                adId
            )
        }
    }

    /**
     * Also carries the failure message, because unlike the other two callbacks this event has its
     * own data.
     */
    private class BannerFailedCallback(
        private val mediatorComponent: MediatorComponent,
        private val adId: String,
        private val message: String
    ) : Function0<Unit> {
        override fun invoke() {
            mediatorComponent.unityCommunicator().sendFailedShow(adId, message)
        }
    }

    override fun onAdFailed(message: String) {
        cpuExecutor(BannerFailedCallback(mediatorComponent, adId, message))
    }

    override fun onAdClicked() {
        cpuExecutor(BannerClickCallback(mediatorComponent, adId))
    }

    override fun onAdImpression() {
        cpuExecutor(BannerImpressionCallback(mediatorComponent, adId))
    }
}
