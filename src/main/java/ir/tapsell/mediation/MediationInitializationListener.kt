/*
 * Callback contract for signaling that mediation initialization has completed.
 */
package ir.tapsell.mediation

interface MediationInitializationListener {
    fun onInitializationComplete()
}
