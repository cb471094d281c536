/*
 * Failure listener that also receives a VAST value as a string.
 */
package ir.tapsell.mediation.ad

interface PreRollAdListener : AdListener {
    fun onVastAvailable(value: String)
}
