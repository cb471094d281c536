/*
 * Holds one shared UserConsentStorage slot, null until something assigns it.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.gdpr.UserConsentStorage

class ConsentStoreHolder {
    companion object {
        var gdprConsentInstance: UserConsentStorage? = null
    }
}
