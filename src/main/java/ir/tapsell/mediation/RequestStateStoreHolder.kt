package ir.tapsell.mediation

class RequestStateStoreHolder {
    companion object {
        /**
         * Assigned by MediatorRootComponent on first use and null until then.
         */
        var requestState: RequestStateStore? = null
    }
}
