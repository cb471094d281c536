/*
 * Sends legacy native-ad events to the Unity side through the base communicator. The show message
 * carries the request id and the banner content serialized to JSON, while the destroy message
 * carries just the request id.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.adapter.legacy.adaptation.nativeads.LegacyNativeBannerContent
import ir.tapsell.mediation.adapter.legacy.unity.NativeShowInfo
import ir.tapsell.mediation.unity.AbstractUnityCommunicator
import ir.tapsell.mediation.unity.UnityGateway
import ir.tapsell.moshi.TapsellMoshi

internal class LegacyUnityCommunicator(
    unityGateway: UnityGateway,
    moshi: TapsellMoshi
) : AbstractUnityCommunicator(unityGateway, moshi) {

    fun showNativeAd(requestId: String, bannerContent: LegacyNativeBannerContent) {
        sendMessageToUnity(
            "OnLegacyNativeAdShow",
            toJson(NativeShowInfo::class.java, NativeShowInfo(requestId, bannerContent))
        )
    }

    fun destroyNativeAd(requestId: String) {
        sendMessageToUnity("OnLegacyNativeAdDestroy", requestId)
    }
}
