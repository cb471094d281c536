package ir.tapsell.mediation.adnetwork.adapter

/**
 * Base listener for network errors; extended by both state and pre-roll listeners.
 */
internal interface AdapterAdListener {

    /**
     * Should be called when network SDK encounters an error.
     * @param message a description about the error.
     */
    fun onAdFailed(message: String)

}
