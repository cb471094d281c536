package ir.tapsell.mediation.ad

/**
 * Listener for ad failures.
 */
interface AdListener {
    /**
     * Receives a message describing why the ad failed.
     */
    fun onAdFailed(message: String)
}
