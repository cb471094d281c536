/*
 * Handles user consent: it asks each ad-network adapter for consent and decides whether a consent
 * status counts as granted. The decision depends on the stored consent and on whether the app came
 * from Google Play. Building a manager records and logs the installer package straight away.
 */
package ir.tapsell.mediation

import android.app.Activity
import android.content.Context
import ir.tapsell.gdpr.PrivacySettingsProvider
import ir.tapsell.gdpr.UserConsentStatus
import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.gdpr.AdapterGdprListener
import ir.tapsell.mediation.gdpr.UserConsentStorage
import ir.tapsell.utils.ApplicationInfoHelper

class GdprManager(
    private val context: Context,
    val userConsentStorage: UserConsentStorage,
    private val applicationInfoHelper: ApplicationInfoHelper
) {
    /**
     * Computed on first use and then cached, so the installer lookup runs at most once per
     * manager.
     */
    private val isInstalledFromGooglePlay: Boolean by lazy {
        applicationInfoHelper.isAppInstalledFromGooglePlay()
    }

    init {
        logInstallationSource()
    }

    fun notifyGdprListeners(activity: Activity, allowChangeConsent: Boolean) {
        AdNetworkDescriptors.descriptors.forEach { adNetworkDescriptor ->
            val clazz = try {
                // If the class cannot be found, clazz becomes null and this descriptor is skipped
                // without any error.
                Class.forName(adNetworkDescriptor.gdprClass ?: "")
            } catch (e: ClassNotFoundException) {
                null
            }
            val listener = try {
                // The first constructor that takes parameters is called with the context. The
                // no-argument constructor is used only when no such constructor exists.
                val constructor =
                    clazz?.constructors?.firstOrNull { it.parameterTypes.isNotEmpty() }
                val instance = constructor?.newInstance(context)
                    ?: clazz?.newInstance()
                instance as? AdapterGdprListener
            } catch (e: Exception) {
                // A reflection failure is logged and gives no listener, so the other descriptors
                // are still notified.
                Tlog.error("Tapsell", e)
                null
            }
            listener?.onRequestConsent(activity, allowChangeConsent)
        }
    }

    /**
     * Example: REJECTED gives false on a Play install but true elsewhere. UNKNOWN on Play uses the
     * stored status, and gives false when that status maps to no value.
     */
    fun isConsentGranted(consentApprovalStatus: UserConsentStatus): Boolean = when (consentApprovalStatus) {
        UserConsentStatus.APPROVED -> true
        UserConsentStatus.REJECTED -> !isInstalledFromGooglePlay
        UserConsentStatus.UNKNOWN -> {
            if (isInstalledFromGooglePlay) {
                Tlog.trace("Mediator", "fetchConsentStatus")
                UserConsentStatus.fromInt(userConsentStorage.storedConsentStatus).value ?: false
            } else {
                true
            }
        }
    }

    fun logInstallationSource() {
        applicationInfoHelper.getInstallerPackageName()?.let { installationSource ->
            PrivacySettingsProvider.registerInstallationSource(installationSource)
            Tlog.warn("Mediator", "Installation source: $installationSource")
        }
    }
}
