/*
 * Holds SDK version name, version code and engine name, with null and zero defaults.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SdkModel(
    @Json(name = "versionName") val versionName: String? = null,
    @Json(name = "versionCode") val versionCode: Int = 0,
    @Json(name = "engine") val engineName: String? = null
)
