/*
 * Reads and writes AdNetworkAdConfig.AppOpen as a JSON object with five keys, using adapters
 * fetched from Moshi once at construction. fromJson matches each name against a fixed option list,
 * keeps each value in a nullable local and skips unknown keys. Only after endObject does it check
 * that every key arrived, and then it calls the constructor. toJson writes the five keys in a set
 * order. The gapTime and timeout keys share one Time adapter.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ir.tapsell.utils.common.Time

public class AdNetworkAdConfig_AppOpenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdNetworkAdConfig.AppOpen>() {
  /**
   * Positions match the when cases in fromJson, from adNetwork at 0 to options at 4; reordering
   * them means changing those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime",
      "timeout", "options")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneId")

  /**
   * Requested under the name gapTime, but it also parses timeout, since both values are Time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "gapTime")

  private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
      emptySet(), "options")

  /**
   * The capacity only pre-sizes the builder; the result is
   * GeneratedJsonAdapter(AdNetworkAdConfig.AppOpen).
   */
  override fun toString(): String = StringBuilder(47)
      .append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.AppOpen").append(')').toString()

  override fun fromJson(reader: JsonReader): AdNetworkAdConfig.AppOpen {
    var adNetwork: AdNetwork.Name? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options: AdOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // this.options refers to the option list, because the local options holds the parsed
      // AdOptions value.
      when (reader.selectName(this.options)) {
        // An explicit JSON null throws at once; a key repeated in the input keeps its last value.
        0 -> adNetwork = adNetworkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetwork",
            "adNetwork", reader)
        1 -> zoneId = zoneIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
            reader)
        2 -> gapTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gapTime",
            "gapTime", reader)
        3 -> timeout = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout",
            "timeout", reader)
        // The error names the property options_ while the JSON name stays options.
        4 -> options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object without timeout ends the loop with timeout still null, so the
    // missing-property error for timeout is thrown here.
    return AdNetworkAdConfig.AppOpen(
        adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
        gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
        timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AdNetworkAdConfig.AppOpen?) {
    // Null input is rejected; to write null, callers must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value.adNetwork)
    writer.name("zoneId")
    zoneIdAdapter.toJson(writer, value.zoneId)
    writer.name("gapTime")
    timeAdapter.toJson(writer, value.gapTime)
    writer.name("timeout")
    timeAdapter.toJson(writer, value.timeout)
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.endObject()
  }
}
