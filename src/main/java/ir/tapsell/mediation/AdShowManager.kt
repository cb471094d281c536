/*
 * Hands out stored ad fill results for showing and looks up the adapter that shows them. takeAd
 * reads the ads that AdStateHolder has collected and records each id it hands out, so the same ad
 * cannot be taken twice. getAdapter asks AdapterProvider for the adapter matching the ad's network
 * and type.
 */
package ir.tapsell.mediation

import android.util.Log
import ir.tapsell.internal.TapsellException
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.views.ntv.NativeLayoutInflater
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.report.ReportRecorder

internal class AdShowManager(
    val adStateHolder: AdStateHolder,
    val adapterProvider: AdapterProvider,
    nativeLayoutInflater: NativeLayoutInflater,
    val reportManager: ReportRecorder
) {

    // Ids of ads that were already handed out for showing; each ad may be shown only once.
    private val shownAdIds = ArrayList<String>()

    /**
     * Returns null in two cases. A repeated id notifies the listener, if there is one. An unknown
     * id only writes to the log and does not call the listener.
     */
    fun takeAd(adStateListener: AdStateListener?, adId: String): AdFillInfo? {
        if (shownAdIds.contains(adId)) {
            adStateListener?.onAdFailed("The ad has already been shown.")
            return null
        } else {
            val adFillInfo = adStateHolder.adStateMap[adId]
            if (adFillInfo != null) {
                // The id is recorded only when the ad exists, so an invalid id can be retried
                // later. The ad stays in adStateMap.
                shownAdIds.add(adId)
                return adFillInfo
            } else {
                Log.e("Tapsell", "Show ad was invoked with an invalid ad id.")
                return null
            }
        }
    }

    fun getAdapter(name: AdNetwork.Name, adType: AdType): Adapter {
        val status = adapterProvider.getAdapterState(name, adType)
        // Any status other than Available, such as a missing adapter, ends the show attempt with
        // an exception instead of a null result.
        if (status !is AdapterStatus.Available) {
            throw TapsellException("Internal Error occurred in Tapsell trying to show an ad with type: $adType")
        }
        return status.adapter
    }
}
