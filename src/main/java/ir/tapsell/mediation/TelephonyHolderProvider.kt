package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object TelephonyHolderProvider : Provider<TelephonyHolder> {
    /**
     * Cached instance; getSimInfoHelper() creates it on first use.
     */
    override var instance: TelephonyHolder? = null

    fun getSimInfoHelper() = instance ?: TelephonyHolder(ComponentHolder.coreComponent.context()).also { instance = it }}
