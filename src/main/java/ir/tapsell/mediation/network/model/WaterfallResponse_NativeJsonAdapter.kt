/*
 * Converts the Native waterfall response to and from a JSON object with the keys waterfallId,
 * adType and waterfall, using one delegate adapter per value. fromJson scans keys by index, skips
 * unknown ones and tracks in a mask whether adType was seen. The mask then picks the direct
 * constructor or a cached reflective one that applies adType's default.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.AdType
import java.lang.reflect.Constructor

internal class WaterfallResponse_NativeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WaterfallResponse.Native>() {
  /**
   * Positions 0, 1 and 2 in this list are the selectName results that the when in fromJson
   * switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "adType",
      "waterfall")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "waterfallId")

  private val adTypeAdapter: JsonAdapter<AdType> = moshi.adapter(AdType::class.java, setOf(),
      "adType")

  private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Native>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RawAdNetworkAdConfig.Native::class.java), setOf(), "waterfall")

  @Volatile
  private var constructorRef: Constructor<WaterfallResponse.Native>? = null

  override fun fromJson(reader: JsonReader): WaterfallResponse.Native {
    var waterfallId: String? = null
    var adType: AdType? = null
    var waterfall: List<RawAdNetworkAdConfig.Native>? = null
    // -1 sets every bit, and only bit 1 matters: it is cleared when adType is read, so a final
    // value of 0xfffffffd (-3) means adType was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
            "waterfallId", reader)
        1 -> {
          adType = adTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType", "adType",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // A null list value throws, but an empty array is accepted and yields an empty list.
        2 -> waterfall = waterfallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfall",
            "waterfall", reader)
      }
    }
    reader.endObject()
    // Both branches still require waterfallId and waterfall; only adType may be missing, in which
    // case mask0 stays -1 and the reflective path runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // The defaulted adType was read, call the constructor directly.
      return WaterfallResponse.Native(
        waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId",
            reader),
        adType = adType as AdType,
        waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: WaterfallResponse.Native::class.java.getDeclaredConstructor(String::class.java,
          AdType::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          waterfallId
              ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          adType,
          waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader),
          mask0,
          null
          )
          as WaterfallResponse.Native
    }
  }

  /**
   * Writes all three keys in a fixed order; a null value must be handled by wrapping the adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: WaterfallResponse.Native?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.name("adType")
    adTypeAdapter.toJson(writer, value_.adType)
    writer.name("waterfall")
    waterfallAdapter.toJson(writer, value_.waterfall)
    writer.endObject()
  }

  /**
   * 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for "WaterfallResponse.Native" and
   * 1 for ")".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WaterfallResponse.Native").append(')') }
}
