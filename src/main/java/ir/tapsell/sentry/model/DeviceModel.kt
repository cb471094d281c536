/*
 * Holds device details as a JSON-mappable value; each property is bound to its JSON key through
 * its constructor parameter annotation and may be omitted when building an instance.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceModel
/**
 * Every property except simulator is nullable and defaults to null, while simulator defaults to
 * false, so a missing simulator key reads as false.
 */
constructor(
  @param:Json(name = "model")
  val model: String? = null,
  @param:Json(name = "family")
  val modelFamily: String? = null,
  @param:Json(name = "Architecture")
  val architecture: String? = null,
  @param:Json(name = "manufacturer")
  val manufacturer: String? = null,
  @param:Json(name = "orientation")
  val orientation: String? = null,
  @param:Json(name = "brand")
  val brand: String? = null,
  @param:Json(name = "memory_size")
  val memorySize: Long? = null,
  @param:Json(name = "free_memory")
  val freeMemory: Long? = null,
  @param:Json(name = "low_memory")
  val lowMemory: Boolean? = null,
  @param:Json(name = "simulator")
  val simulator: Boolean = false,
  @param:Json(name="screen_density")
  val screenDensity: Int? = null,
  @param:Json(name="screen_dpi")
  val screenDpi: String? = null,
  @param:Json(name="screen_resolution")
  val screenResolution: String? = null
)
