/*
 * Moshi-mapped record holding one boolean, read from the JSON key isInGdprCountries.
 */
package ir.tapsell.mediation.gdpr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserConsentLocation(@Json(name = "isInGdprCountries") val isInGdprCountries: Boolean)
