package ir.tapsell.mediation

import ir.tapsell.mediation.gdpr.UserConsentStorage
import ir.tapsell.utils.common.di.Provider

/**
 * Holds the process-wide consent storage in a static slot that stays null until something assigns
 * it.
 */
class ConsentStoreHolder : Provider<UserConsentStorage> {
    companion object {
        var gdprConsentInstance: UserConsentStorage? = null
    }
}
