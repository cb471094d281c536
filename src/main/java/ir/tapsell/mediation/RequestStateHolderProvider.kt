package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object RequestStateHolderProvider : Provider<RequestStateHolder> {
    override var instance: RequestStateHolder? = null

    /**
     * The store is cached separately, so a cleared holder is rebuilt around the existing store.
     */
    override fun get() = instance ?: RequestStateHolder(
        RequestStateStoreHolder.requestState ?: RequestStateStore().also { RequestStateStoreHolder.requestState = it }
    ).also { instance = it }
}
