/*
 * Reads and writes DeviceTimeInfo as a JSON object with four keys, and one boolean adapter serves
 * both flags. While reading, each field sits in a nullable local until the object ends and is
 * checked only then. ntpTime may stay null, but timezone, autoTime and autoTimezone throw if they
 * are null or absent. Writing emits the keys in a fixed order: ntpTime, timezone, autoTime, then
 * autoTimeZone.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceTimeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTimeInfo>() {
  /**
   * This order fixes the indices 0 to 3 that selectName returns below. The JSON key autoTimeZone
   * differs in case from the property autoTimezone.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ntpTime", "timezone", "autoTime", "autoTimeZone")

  /**
   * Uses the boxed Long type so that a JSON null decodes to null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ntpTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timezone")

  /**
   * One adapter serves both autoTime and autoTimezone, because the two fields share the same type.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "autoTime")

  override fun fromJson(reader: JsonReader): DeviceTimeInfo {
    var ntpTime: Long? = null
    var timezone: String? = null
    var autoTime: Boolean? = null
    var autoTimezone: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so an explicit null and a missing key both leave ntpTime
        // null.
        0 -> ntpTime = nullableLongAdapter.fromJson(reader)
        1 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
            "timezone", reader)
        2 -> autoTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoTime",
            "autoTime", reader)
        // The error names the property autoTimezone and the JSON key autoTimeZone separately,
        // because their case differs.
        3 -> autoTimezone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoTimezone", "autoTimeZone", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks the required fields in the order timezone, autoTime, autoTimezone, so when several
    // are missing, the first of those is the one reported.
    return DeviceTimeInfo(
        ntpTime = ntpTime,
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        autoTime = autoTime ?: throw Util.missingProperty("autoTime", "autoTime", reader),
        autoTimezone = autoTimezone ?: throw Util.missingProperty("autoTimezone", "autoTimeZone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceTimeInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ntpTime")
    nullableLongAdapter.toJson(writer, value_.ntpTime)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("autoTime")
    booleanAdapter.toJson(writer, value_.autoTime)
    writer.name("autoTimeZone")
    booleanAdapter.toJson(writer, value_.autoTimezone)
    writer.endObject()
  }

  /**
   * The capacity 36 is 21 for "GeneratedJsonAdapter(", 14 for "DeviceTimeInfo" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DeviceTimeInfo").append(')')
  }
}
