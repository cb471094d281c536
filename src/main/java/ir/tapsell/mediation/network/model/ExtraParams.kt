/*
 * Holds two optional JSON objects, boolean flags under packageParams and string values under
 * developerParams, each null when absent.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ExtraParams(
    @Json(name = "packageParams")
    val packageParams: Map<String, Boolean>? = null,
    @Json(name = "developerParams")
    val developerParams: Map<String, String>? = null
)
