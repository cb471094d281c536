/*
 * Reads and writes PrivacySettings as a JSON object, handing each field to an adapter obtained
 * through MoshiAdapters.adapterFor. fromJson collects fields into nullable locals while scanning
 * and skips unknown keys. It then builds the object, failing when a required field is absent or
 * explicitly null. Because no field has a default, there is no constructor-bitmask path. toJson
 * writes all three names in a fixed order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.gdpr.UserConsentStatus
import ir.tapsell.mediation.MoshiAdapters

internal class PrivacySettingsJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacySettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userConsentStatus",
      "sdkConsentStatus", "installationSource")

  private val userConsentStatusAdapter: JsonAdapter<UserConsentStatus> = MoshiAdapters.adapterFor(moshi,
      UserConsentStatus::class.java, "userConsentStatus",
      "moshi.adapter(UserConsen\u2026t(), \"userConsentStatus\")")

  private val sdkConsentStatusAdapter: JsonAdapter<Boolean> = MoshiAdapters.adapterFor(moshi,
      Boolean::class.javaPrimitiveType, "sdkConsentStatus",
      "moshi.adapter(Boolean::c\u2026      \"sdkConsentStatus\")")

  private val installationSourceAdapter: JsonAdapter<String?> = MoshiAdapters.adapterFor(moshi,
      String::class.java, "installationSource",
      "moshi.adapter(String::cl\u2026(), \"installationSource\")")

  override fun fromJson(reader: JsonReader): PrivacySettings {
    // Null here means not yet seen; the two required fields must become non-null before the object
    // is built.
    var userConsentStatus: UserConsentStatus? = null
    var sdkConsentStatus: Boolean? = null
    var installationSource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null is rejected at once with unexpectedNull rather than waiting
        // for the missing-property check.
        0 -> userConsentStatus = userConsentStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userConsentStatus", "userConsentStatus", reader)
        1 -> sdkConsentStatus = sdkConsentStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkConsentStatus", "sdkConsentStatus", reader)
        // installationSource accepts null, and a missing key leaves it null too.
        2 -> installationSource = installationSourceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"sdkConsentStatus":true} ends with userConsentStatus still null, so
    // missingProperty is thrown for it before any object exists.
    return PrivacySettings(
        userConsentStatus = userConsentStatus ?: throw Util.missingProperty("userConsentStatus", "userConsentStatus", reader),
                sdkConsentStatus = sdkConsentStatus ?: throw Util.missingProperty("sdkConsentStatus", "sdkConsentStatus", reader),
                installationSource = installationSource
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrivacySettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userConsentStatus")
    userConsentStatusAdapter.toJson(writer, value_.userConsentStatus)
    writer.name("sdkConsentStatus")
    sdkConsentStatusAdapter.toJson(writer, value_.sdkConsentStatus)
    writer.name("installationSource")
    installationSourceAdapter.toJson(writer, value_.installationSource)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PrivacySettings").append(')') }
}
