/*
 * Holds one MediationInfoAdapter instance, which stays null until assigned.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter
import ir.tapsell.utils.common.di.Provider

internal object MediationInfoProvider : Provider<MediationInfoAdapter> {
    override var instance: MediationInfoAdapter? = null
}
