/*
 * Converts the PreRoll ad config between JSON objects and instances with Moshi. fromJson matches
 * each key by position against nameOptions and hands its value to the shared adapter for that
 * type, while toJson writes the same five keys back in a fixed order. A bit mask records whether
 * options was read, which picks between the plain constructor and a reflective defaults
 * constructor that is looked up once and cached in constructorRef.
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

internal class RawAdNetworkAdConfig_PreRollJsonAdapter(
    moshi: Moshi
) : JsonAdapter<`RawAdNetworkAdConfig`.`PreRoll`>() {
  /**
   * selectName returns a position in this list, so the when branches depend on this order:
   * adNetwork is 0 and options is 4.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId",
      "gapTime", "timeout", "options")

  /**
   * Shared by adNetwork and zoneId, just as timeAdapter serves both gapTime and timeout.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetwork")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "gapTime")

  private val adOptionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
      emptySet(), "options")

  /**
   * Filled on the first fromJson call that needs defaults; if two threads race on that lookup,
   * each stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<`RawAdNetworkAdConfig`.`PreRoll`>? = null

  public override fun fromJson(reader: JsonReader): `RawAdNetworkAdConfig`.`PreRoll` {
    // All bits set means every defaulted parameter keeps its default; clearing bit 4 (0x10) marks
    // options, the fifth parameter, as supplied.
    var mask0 = -1
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options: AdOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its later value replaces the earlier one.
      when (reader.selectName(nameOptions)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here at once, while an absent key is caught only after
          // endObject.
          adNetwork = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetwork",
              "adNetwork", reader)
        }
        1 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
              reader)
        }
        2 -> {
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
          // -1 and 0xffffffef gives 0xffffffef, which is -17.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals -17 only once options was read, so options!! cannot fail; with no options
    // key the mask stays -1 and the else branch runs.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return `RawAdNetworkAdConfig`.`PreRoll`(
          adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
          timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
          options = options!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      var localConstructor: Constructor<`RawAdNetworkAdConfig`.`PreRoll`>? = this.constructorRef
      if (localConstructor == null) {
        // The signature is the five parameters, then the int mask, then the marker type, whose
        // slot newInstance fills with null.
        localConstructor = `RawAdNetworkAdConfig`.`PreRoll`::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Time::class.java, Time::class.java,
                AdOptions::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Mask -1 with a null options makes the constructor compute the default for options;
      // required fields are still checked first.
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

  public override fun toJson(writer: JsonWriter, value_: `RawAdNetworkAdConfig`.`PreRoll`?) {
    // Writing null goes through nullSafe() instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
   * Capacity 50 fits the result exactly: 21 characters of prefix, 28 of class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.PreRoll").append(')') }
}
