/*
 * Holds the user's consent status and location status as integers through tapsellStorage.storedInt
 * delegates under fixed keys. Each integer is an enum ordinal, and each defaults to the ordinal of
 * UNKNOWN. Constructing the class logs the current consent status.
 */
package ir.tapsell.mediation.gdpr

import ir.tapsell.gdpr.UserConsentStatus
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.log.Tlog

class UserConsentStorage constructor(tapsellStorage: TapsellStorage) {
    /**
     * The value is an ordinal, so reordering the UserConsentStatus constants would change what an
     * already stored number means.
     */
    var storedConsentStatus by tapsellStorage.storedInt(
        "tapsell_user_consent_status",
        UserConsentStatus.UNKNOWN.ordinal
    )

    /**
     * Given the order of UserLocationStatus, the default here is ordinal 2.
     */
    private var storedLocationStatus by tapsellStorage.storedInt(
        "tapsell_user_consent_location_status",
        UserLocationStatus.UNKNOWN.ordinal
    )

    /**
     * Converts the stored integer back to its enum constant for the trace message.
     */
    init {
        Tlog.trace(
            "Mediator",
            "storedConsentStatus: ${UserConsentStatus.fromInt(storedConsentStatus)}"
        )
    }
}
