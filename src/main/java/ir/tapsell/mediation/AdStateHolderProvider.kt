package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object AdStateHolderProvider : Provider<AdStateHolder> {
    /**
     * Cached holder; get() creates it on first use.
     */
    override var instance: AdStateHolder? = null

    override fun get() = instance ?: AdStateHolder(RequestStateHolderProvider.get()).also { instance = it }}
