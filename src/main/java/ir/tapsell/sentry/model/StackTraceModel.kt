/*
 * Holds a nullable list of stack frames under the frames key, defaulting to null.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("PropertyName")
data class StackTraceModel(
    @Json(name = "frames") val frames: List<FrameModel>? = null
)
