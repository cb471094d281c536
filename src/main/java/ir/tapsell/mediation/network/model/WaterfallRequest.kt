/*
 * Request body model whose JSON keys match the property names; connectionType must be given, while
 * privacySettings and extraParams fall back to defaults when omitted.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WaterfallRequest(
        @Json(name = "connectionType") val connectionType: String,
        @Json(name = "carrier") val carrier: String?,
        @Json(name = "privacySettings") val privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create(),
        @Json(name = "extraParams") val extraParams: ExtraParams? = null
)
