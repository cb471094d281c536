package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

class RequestStateStoreHolder : Provider<RequestStateStore> {
    companion object {
        /**
         * Assigned by MediatorRootComponent on first use and null until then.
         */
        var requestState: RequestStateStore? = null
    }
}
