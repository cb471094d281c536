package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object RequestStateHolderProvider : Provider<RequestStateHolder> {
    @JvmField
    var instance: RequestStateHolder? = null
}
