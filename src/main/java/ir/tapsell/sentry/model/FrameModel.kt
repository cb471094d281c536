package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a frame of a stack trace.
 */
@JsonClass(generateAdapter = true)
class FrameModel(

        @Json(name = "filename")
        val filename: String? = null,

        @Json(name = "module")
        val module: String? = null,

        @Json(name = "in_app")
        val inApp: Boolean = false,

        @Json(name = "function")
        val function: String? = null,

        @Json(name = "lineno")
        val lineNumber: Int = 0)
