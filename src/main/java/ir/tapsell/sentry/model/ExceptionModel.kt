/*
 * Describes one exception as JSON-mappable data: type, value and module strings plus an optional
 * stack trace, all defaulting to null.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExceptionModel constructor(
  @param:Json(name = "type")
  val type: String? = null,
  @param:Json(name = "value")
  val value: String? = null,
  @param:Json(name = "module")
  val module: String? = null,
  @param:Json(name = "stacktrace")
  val stacktrace: StackTraceModel? = null)
