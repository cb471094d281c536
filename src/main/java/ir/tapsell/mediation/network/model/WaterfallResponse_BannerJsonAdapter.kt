/*
 * Converts the Banner waterfall response to and from a JSON object with the keys waterfallId,
 * adType and waterfall, handing each value to a delegate adapter taken from the shared Moshi
 * instance. fromJson reads the object once and uses a bit mask to note whether adType appeared.
 * That mask then decides between a direct constructor call and a cached reflective constructor
 * that lets adType take its default.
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

internal class WaterfallResponse_BannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WaterfallResponse.Banner>() {
  /**
   * selectName returns each key's position in this list (0, 1 or 2), and the when branches in
   * fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "adType",
      "waterfall")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "waterfallId")

  private val adTypeAdapter: JsonAdapter<AdType> = moshi.adapter(AdType::class.java, setOf(),
      "adType")

  private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Banner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RawAdNetworkAdConfig.Banner::class.java), setOf(), "waterfall")

  /**
   * Filled on the first reflective use; if two threads race, both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<WaterfallResponse.Banner>? = null

  override fun fromJson(reader: JsonReader): WaterfallResponse.Banner {
    var waterfallId: String? = null
    var adType: AdType? = null
    var waterfall: List<RawAdNetworkAdConfig.Banner>? = null
    // Only bit 1 (value 2) is used: it is cleared once adType is read, so -1 means adType was
    // absent and 0xfffffffd (-3) means it was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here, while a key that never appears is reported after the
        // loop by missingProperty.
        0 -> waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
            "waterfallId", reader)
        1 -> {
          adType = adTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType", "adType",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> waterfall = waterfallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfall",
            "waterfall", reader)
      }
    }
    reader.endObject()
    // For example, {"waterfallId":"a","waterfall":[]} leaves mask0 at -1, so adType goes through
    // as null with bit 1 set and the default applies.
    if (mask0 == 0xfffffffd.toInt()) {
      // The defaulted adType was read, call the constructor directly.
      return WaterfallResponse.Banner(
        waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId",
            reader),
        adType = adType as AdType,
        waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: WaterfallResponse.Banner::class.java.getDeclaredConstructor(String::class.java,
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
          as WaterfallResponse.Banner
    }
  }

  override fun toJson(writer: JsonWriter, value_: WaterfallResponse.Banner?) {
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
   * 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WaterfallResponse.Banner").append(')') }
}
