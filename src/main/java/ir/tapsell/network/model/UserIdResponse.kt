/*
 * Moshi response body mapping the "userId" JSON field to a non-null string.
 */
package ir.tapsell.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIdResponse(
    @Json(name = "userId") val userId: String
)
