/*
 * Process-wide slot for the legacy interstitial adapter, filled lazily by LegacyComponentImpl.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.utils.common.di.Provider

internal object InterstitialAdapterProvider : Provider<LegacyInterstitialAdapter> {
    override var instance: LegacyInterstitialAdapter? = null
}
