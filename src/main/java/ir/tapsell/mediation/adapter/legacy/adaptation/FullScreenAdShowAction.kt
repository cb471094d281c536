package ir.tapsell.mediation.adapter.legacy.adaptation

import android.app.Activity
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellShowOptions

/**
 * Shows a stored full-screen ad through the legacy SDK, its events mapped by FullScreenAdShowListener.
 */
internal class FullScreenAdShowAction(
    private val activity: Activity,
    private val info: FullScreenAdStore.FullScreenAdInfo,
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val store: FullScreenAdStore
) : () -> Unit {
    override fun invoke() {
        // Shows by the stored zone and ad id with default options; the listener also gets the
        // store.
        Tapsell.showAd(activity, info.zoneId, info.adId, TapsellShowOptions(), FullScreenAdShowListener(listener, store))
    }
}
