/*
 * Adds one failed-show helper to the Unity messaging base. It packs the ad id and the message into
 * a JSON response, which it sends as "OnFailedShow".
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.unity.AbstractUnityCommunicator
import ir.tapsell.mediation.unity.FailedShowResponse
import ir.tapsell.mediation.unity.UnityGateway
import ir.tapsell.moshi.TapsellMoshi

internal class UnityCommunicator(gateway: UnityGateway, moshi: TapsellMoshi) :
    AbstractUnityCommunicator(gateway, moshi) {

    fun sendFailedShow(adId: String, message: String) {
        sendMessageToUnity(
            "OnFailedShow",
            toJson(FailedShowResponse::class.java, FailedShowResponse(adId, message))
        )
    }
}
