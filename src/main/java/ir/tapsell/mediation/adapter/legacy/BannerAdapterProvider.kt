/*
 * Process-wide slot for the shared legacy banner adapter; it stays null until LegacyComponentImpl
 * first fills it.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.adapter.legacy.adaptation.banner.LegacyBannerAdapter
import ir.tapsell.utils.common.di.Provider

internal object BannerAdapterProvider : Provider<LegacyBannerAdapter>
{
    override var instance: LegacyBannerAdapter? = null
}
