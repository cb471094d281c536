/*
 * Reads and writes UserConsentLocation as a one-field JSON object using Moshi's streaming reader
 * and writer. When reading, unknown keys are skipped, and a null or absent isInGdprCountries makes
 * the read throw.
 */
package ir.tapsell.mediation.gdpr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserConsentLocationJsonAdapter(moshi: Moshi) : JsonAdapter<UserConsentLocation>() {
  /**
   * selectName returns index 0 for this single known key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isInGdprCountries")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isInGdprCountries")

  override fun fromJson(reader: JsonReader): UserConsentLocation {
    var isInGdprCountries: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an explicit JSON null throws here.
        0 -> isInGdprCountries = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInGdprCountries", "isInGdprCountries", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local stays null and missingProperty throws, so an empty
    // object {} is rejected.
    return UserConsentLocation(
        isInGdprCountries = isInGdprCountries ?: throw Util.missingProperty("isInGdprCountries", "isInGdprCountries", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserConsentLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isInGdprCountries")
    booleanAdapter.toJson(writer, value_.isInGdprCountries)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 19 for
   * "UserConsentLocation" and 1 for ")".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserConsentLocation").append(')')
  }
}
