/*
 * Converts the Rewarded ad config to and from JSON with Moshi. fromJson reads the keys in any
 * order, routes each value through the String, Time or AdOptions adapter, and then builds the
 * object. If options was absent, it uses a defaults constructor found by reflection and caches it.
 * toJson emits all five fields in one fixed order, and a null value is refused.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

internal class RawAdNetworkAdConfig_RewardedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<`RawAdNetworkAdConfig`.`Rewarded`>() {
  /**
   * The indices 0 to 4 that the when in fromJson switches on come from this order.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId",
      "gapTime", "timeout", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetwork")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "gapTime")

  private val adOptionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
      emptySet(), "options")

  /**
   * Volatile, so a constructor stored by one thread is seen by others; a duplicate first lookup
   * only stores an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<`RawAdNetworkAdConfig`.`Rewarded`>? = null

  public override fun fromJson(reader: JsonReader): `RawAdNetworkAdConfig`.`Rewarded` {
    // Bit 4 stands for options; it stays set while options is absent, telling the defaults
    // constructor to fill it in.
    var mask0 = -1
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options: AdOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside nameOptions give -1 and are skipped with their values, so extra fields do not
      // fail parsing.
      when (reader.selectName(nameOptions)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          adNetwork = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetwork",
              "adNetwork", reader)
        }
        1 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
              reader)
        }
        2 -> {
          // A null read here throws at once; a missing key is only detected after the object ends,
          // through missingProperty.
          gapTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gapTime", "gapTime",
              reader)
        }
        3 -> {
          timeout = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout",
              reader)
        }
        4 -> {
          options = adOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
              "options", reader)
          // Clears bit 4: -1 becomes 0xffffffef (-17).
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // -17 means options was present, making options!! safe to call; otherwise the mask is still -1
    // and reflection supplies the default.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return `RawAdNetworkAdConfig`.`Rewarded`(
          adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
          timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
          options = options!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      var localConstructor: Constructor<`RawAdNetworkAdConfig`.`Rewarded`>? = this.constructorRef
      if (localConstructor == null) {
        // Parameter types must line up with the synthetic constructor: five fields, the int mask,
        // then the marker.
        localConstructor = `RawAdNetworkAdConfig`.`Rewarded`::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Time::class.java, Time::class.java,
                AdOptions::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker slot, and a null options is replaced by its default
      // because bit 4 is set.
      return localConstructor.newInstance(
          adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
          options,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: `RawAdNetworkAdConfig`.`Rewarded`?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // options is always written, even when it came from a default.
    writer.beginObject()
    writer.name("adNetwork")
    stringAdapter.toJson(writer, value_.adNetwork)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("gapTime")
    timeAdapter.toJson(writer, value_.gapTime)
    writer.name("timeout")
    timeAdapter.toJson(writer, value_.timeout)
    writer.name("options")
    adOptionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  /**
   * 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Rewarded").append(')') }
}
