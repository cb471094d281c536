package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.gdpr.PrivacySettingsProvider

/**
 * Stores the user's consent and hands it to the ad networks' consent listeners.
 */
internal class ConsentLifecycleAction(
    private val dependencies: ConsentDependencies,
    private val activity: Activity,
    private val consent: Boolean
) : () -> Unit {
    override fun invoke() {
        val status = PrivacySettingsProvider.registerUserConsentStatus(consent)
        // Stored as the status's ordinal, so reordering that enum changes what stored values mean.
        dependencies.userConsentHandler.userConsentStorage.storedConsentStatus = status.ordinal
        dependencies.userConsentHandler.notifyGdprListeners(activity, consent)
    }
}
