/*
 * Holds two optional summary values whose JSON keys contain spaces; both default to null.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtrasModel
constructor(@Json(name = "events count") val eventsCount: Int? = null,
                          @Json(name = "uses Proguard")
                          val usesProguard: Boolean? = null)
