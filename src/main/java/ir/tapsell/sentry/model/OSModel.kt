package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OS name, version, SDK version and root state
 */
@JsonClass(generateAdapter = true)
data class OSModel(
        @Json(name = "name")
        val name: String? = null,

        @Json(name = "version")
        val version: String? = null,

        @Json(name = "sdkVersion")
        val sdkVersion: Int = 0,

        @Json(name = "rooted")
        val rooted: Boolean? = null
)
