/*
 * Callback contract that receives the new UserConsentStatus each time it is invoked.
 */
package ir.tapsell.mediation.gdpr

import ir.tapsell.gdpr.UserConsentStatus

interface UserConsentListener {
    fun onConsentChanged(status: UserConsentStatus)
}
