package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object AdStateHolderProvider : Provider<AdStateHolder> {
    /**
     * Public so AdShowManagerProvider can store the holder it creates.
     */
    override var instance: AdStateHolder? = null

    override fun get() = instance ?: AdStateHolder(RequestStateHolderProvider.get()).also { instance = it }}
