/*
 * Converts the Interstitial waterfall response to and from JSON with the keys waterfallId, adType
 * and waterfall, each handled by an adapter obtained from Moshi. While parsing, a bit mask records
 * whether adType was present. After the object closes, that mask chooses between the plain
 * constructor and a reflective defaults constructor that is looked up once and cached.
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

internal class WaterfallResponse_InterstitialJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WaterfallResponse.Interstitial>() {
  /**
   * The index of each name here is the value selectName returns, matched by the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "adType",
      "waterfall")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "waterfallId")

  private val adTypeAdapter: JsonAdapter<AdType> = moshi.adapter(AdType::class.java, setOf(),
      "adType")

  private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Interstitial>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RawAdNetworkAdConfig.Interstitial::class.java), setOf(), "waterfall")

  /**
   * Volatile so that a constructor found by one thread becomes visible to others; a duplicate
   * lookup in a race is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<WaterfallResponse.Interstitial>? = null

  override fun fromJson(reader: JsonReader): WaterfallResponse.Interstitial {
    var waterfallId: String? = null
    var adType: AdType? = null
    var waterfall: List<RawAdNetworkAdConfig.Interstitial>? = null
    // Bit 1 stays set while adType is unread; clearing it turns -1 into 0xfffffffd (-3), the value
    // tested after the loop.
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
          // The bit is cleared only after a non-null adType is assigned, so the later cast adType
          // as AdType cannot fail.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> waterfall = waterfallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfall",
            "waterfall", reader)
      }
    }
    reader.endObject()
    // With adType absent, mask0 stays -1 and the else branch runs, passing null for adType so the
    // constructor uses its default.
    if (mask0 == 0xfffffffd.toInt()) {
      // The defaulted adType was read, call the constructor directly.
      return WaterfallResponse.Interstitial(
        waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId",
            reader),
        adType = adType as AdType,
        waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: WaterfallResponse.Interstitial::class.java.getDeclaredConstructor(String::class.java,
          AdType::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last argument, null, fills the default-constructor marker parameter.
      return localConstructor.newInstance(
          waterfallId
              ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          adType,
          waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader),
          mask0,
          null
          )
          as WaterfallResponse.Interstitial
    }
  }

  override fun toJson(writer: JsonWriter, value_: WaterfallResponse.Interstitial?) {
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
   * 52 equals 21 characters for "GeneratedJsonAdapter(", 30 for "WaterfallResponse.Interstitial"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WaterfallResponse.Interstitial")
      .append(')')
      }
}
