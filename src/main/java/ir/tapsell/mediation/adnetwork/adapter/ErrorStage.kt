/*
 * The point at which an ad lookup found no ad. Its name appears in the AdNotFoundException
 * message.
 */
package ir.tapsell.mediation.adnetwork.adapter

internal enum class ErrorStage {
    SHOW,
    DESTROY
}
