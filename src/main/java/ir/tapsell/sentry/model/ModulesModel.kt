package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing modules for a Sentry Event.
 */
@JsonClass(generateAdapter = true)
data class ModulesModel(

        @Json(name = "Tapsell")
        val tapsellVersion: String? = null)
