package ir.tapsell.mediation.adnetwork.adapter

/**
 * Listener for pre-roll ads, whose content arrives as a VAST string rather than a rendered view.
 */
internal interface AdapterPreRollAdListener : AdapterAdListener {
    /**
     * Should be called once vast is ready.
     * @param value vast from network's SDK to be fed to the vast player.
     */
    fun onVastAvailable(value: String)
}
