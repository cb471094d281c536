/*
 * Holds one ad network's settings; Moshi maps the JSON keys appKey and appId to key and id,
 * defaulting id to null and timeout to one minute.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.minutes

@JsonClass(generateAdapter = true)
data class RawAdNetworkConfig(
    @Json(name = "name") val name: String,
    @Json(name = "appKey") val key: String,
    @Json(name = "appId") val id: String? = null,
    @Json(name = "timeout") val timeout: Time = minutes(1L)
)
