/*
 * Models privacy state as JSON with two required consent fields and a nullable installation
 * source.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.gdpr.PrivacySettingsProvider
import ir.tapsell.gdpr.UserConsentStatus

@JsonClass(generateAdapter = true)
internal data class PrivacySettings(
    @Json(name = "userConsentStatus")
    val userConsentStatus: UserConsentStatus,
    @Json(name = "sdkConsentStatus")
    val sdkConsentStatus: Boolean,
    @Json(name = "installationSource")
    val installationSource: String?
) {
    object DefaultSettingsFactory {
        @JvmStatic
        fun create(): PrivacySettings = PrivacySettings(
            PrivacySettingsProvider.userConsentStatus,
            PrivacySettingsProvider.sdkConsentStatus,
            PrivacySettingsProvider.installationSource
        )
    }
}
