/*
 * Converts AdFillInfo to and from a JSON object with Moshi, handing each field to an adapter
 * fetched from the Moshi instance at construction. Reading matches keys against a fixed name
 * table, skips unknown keys and stores values in locals before building the object, so key order
 * in the input does not matter. Required fields that are null or missing raise errors, and only
 * subNetwork may be absent or null. Writing emits all nine keys in declaration order.
 */
package ir.tapsell.mediation.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.utils.common.Time

internal class AdFillInfoJsonAdapter(moshi: Moshi): JsonAdapter<AdFillInfo>() {

  /**
   * selectName returns positions in this list, so the when branches in fromJson depend on this
   * order; reordering names here must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId",
      "waterfallId", "type", "adNetwork", "subNetwork", "requestResponseLatency",
      "connectionType", "options")

  /**
   * Shared by requestId, zoneId and waterfallId; the elvis throws in fromJson, not this adapter,
   * make those fields required.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "requestId")

  private val typeAdapter: JsonAdapter<AdType> =
      moshi.adapter(AdType::class.java, emptySet(), "type")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  /**
   * Same String lookup as above, kept separate because subNetwork is the only field allowed to be
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subNetwork")

  private val timeAdapter: JsonAdapter<Time> =
      moshi.adapter(Time::class.java, emptySet(), "requestResponseLatency")

  private val networkTypeAdapter: JsonAdapter<NetworkType2> =
      moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

  private val adOptionsAdapter: JsonAdapter<AdOptions> =
      moshi.adapter(AdOptions::class.java, emptySet(), "options")

  override fun fromJson(reader: JsonReader): AdFillInfo {
    var requestId: String? = null
    var zoneId: String? = null
    var waterfallId: String? = null
    var type: AdType? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var connectionType: NetworkType2? = null
    var options: AdOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Inside fromJson the local options shadows the name table, which is why the table is read
      // as this.options; a key not in the table yields -1.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so extra input fields are ignored
          // instead of failing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here at once, before the rest of the
        // object is read.
        0 -> requestId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requestId", "requestId", reader)
        1 -> zoneId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
        2 -> waterfallId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("waterfallId", "waterfallId", reader)
        3 -> type = typeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        4 -> adNetwork = adNetworkAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adNetwork", "adNetwork", reader)
        // No null check, so a null or absent subNetwork simply stays null in the result.
        5 -> subNetwork = nullableStringAdapter.fromJson(reader)
        6 -> requestResponseLatency = timeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        7 -> connectionType = networkTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("connectionType", "connectionType", reader)
        // The error reports the property as options_ and the JSON key as options.
        8 -> options = adOptionsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("options_", "options", reader)
      }
    }

    // The required-field checks run only after endObject, once every key has been consumed.
    reader.endObject()
    // A required key that never appeared is reported as missing here, and checks run in argument
    // order; for example, input lacking both zoneId and type fails at zoneId.
    return AdFillInfo(
        requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
        waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
        subNetwork = subNetwork,
        requestResponseLatency = requestResponseLatency
            ?: throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
        connectionType = connectionType
            ?: throw Util.missingProperty("connectionType", "connectionType", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  /**
   * Null input is rejected because this adapter is not null-safe; callers that need null output
   * wrap it with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: AdFillInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // subNetwork's name is always written, but whether a null value actually appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value_.adNetwork)
    writer.name("subNetwork")
    nullableStringAdapter.toJson(writer, value_.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value_.requestResponseLatency)
    writer.name("connectionType")
    networkTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("options")
    adOptionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  /**
   * A fixed label for logs and error messages; 32 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AdFillInfo").append(')')
  }
}
