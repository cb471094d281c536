/*
 * Keeps the process-wide privacy state in one singleton: where the app was installed from, the
 * user's consent choice and an SDK consent flag. Each value changes only through its register
 * function. isUserConsentApproved reads the last registered source and consent.
 */
package ir.tapsell.gdpr

object PrivacySettingsProvider {
    var installationSource: String = ""
        private set
    var userConsentStatus: UserConsentStatus = UserConsentStatus.UNKNOWN
        private set
    var sdkConsentStatus: Boolean = true
        private set

    // Without an approval, consent is assumed only for installs not coming from Google Play
    internal fun isUserConsentApproved() =
        when (userConsentStatus) {
            UserConsentStatus.APPROVED -> true
            UserConsentStatus.REJECTED, UserConsentStatus.UNKNOWN -> installationSource != "com.android.vending"
        }

    fun registerInstallationSource(source: String) {
        installationSource = source
    }

    fun registerSdkConsentStatus(consent: Boolean) {
        sdkConsentStatus = consent
    }

    /**
     * Returns the status it just stored, so callers can use the mapped value directly.
     */
    fun registerUserConsentStatus(consent: Boolean) =
        (if (consent) UserConsentStatus.APPROVED else UserConsentStatus.REJECTED).also {
            userConsentStatus = it
        }
}
