/*
 * Settles consent only while the recorded status is still unknown. It asks the handler for a
 * decision given UNKNOWN, registers that result, and notifies the GDPR listeners with the
 * activity. A known status leaves everything untouched.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.gdpr.PrivacySettingsProvider
import ir.tapsell.gdpr.UserConsentStatus

internal class ConsentStatusCheck(
        private val dependencies: ConsentDependencies,
        private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        val gdprManager = dependencies.userConsentHandler

        if(PrivacySettingsProvider.userConsentStatus.isUnknown()) {
            val status = gdprManager.isConsentGranted(UserConsentStatus.UNKNOWN)
            PrivacySettingsProvider.registerSdkConsentStatus(status)
            gdprManager.notifyGdprListeners(activity, status)
        }
    }
}
