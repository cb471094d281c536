package ir.tapsell.mediation

internal class RequestStateStoreHolder {
    companion object {
        /**
         * Assigned by RequestStateHolderProvider on first use and null until then.
         */
        var requestState: RequestStateStore? = null
    }
}
