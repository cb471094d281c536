/*
 * Converts AdNetworksConfigResponse to and from a JSON object whose only known key, adNets, holds
 * an array. Each element of that array goes through the adapter Moshi supplies for
 * RawAdNetworkConfig. When reading, other keys are skipped, and a null or absent adNets makes the
 * read throw, while an empty array is accepted.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdNetworksConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworksConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adNets")

  /**
   * Builds the parameterized type List<RawAdNetworkConfig> so that Moshi hands back a list adapter
   * rather than an adapter for a single element.
   */
  private val listOfRawAdNetworkConfigAdapter: JsonAdapter<List<RawAdNetworkConfig>> = moshi.adapter(Types.newParameterizedType(List::class.java, RawAdNetworkConfig::class.java),
      emptySet(), "adNetworks")

  override fun fromJson(reader: JsonReader): AdNetworksConfigResponse {
    var adNetworks: List<RawAdNetworkConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the Kotlin property adNetworks and the JSON key adNets, because the
        // two differ here.
        0 -> adNetworks = listOfRawAdNetworkConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworks", "adNets", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when adNets never appeared, so an empty object {} is rejected.
    return AdNetworksConfigResponse(
        adNetworks = adNetworks ?: throw Util.missingProperty("adNetworks", "adNets", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdNetworksConfigResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNets")
    listOfRawAdNetworkConfigAdapter.toJson(writer, value_.adNetworks)
    writer.endObject()
  }

  /**
   * The capacity 46 is 21 for "GeneratedJsonAdapter(", 24 for "AdNetworksConfigResponse" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AdNetworksConfigResponse").append(')')
  }
}
