/*
 * Reads and writes ExtraParams as a JSON object with two map fields, handing each map to a Moshi
 * adapter built for its exact key and value types. fromJson records in a bitmask which keys
 * appeared. It then calls either the plain constructor or a reflective constructor that fills in
 * defaults, which is looked up once and cached. toJson always writes both names in a fixed order,
 * and unknown keys are skipped on read.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ExtraParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("packageParams",
      "developerParams")

  private val packageParamsAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "packageParams")

  private val developerParamsAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "developerParams")

  @Volatile
  private var constructorRef: Constructor<ExtraParams>? = null

  override fun fromJson(reader: JsonReader): ExtraParams {
    var packageParams: Map<String, Boolean>? = null
    var developerParams: Map<String, String>? = null
    // Starts with every bit set; bit 0 is cleared when packageParams is read and bit 1 for
    // developerParams, even if the value was JSON null, so set bits mark parameters left to their
    // defaults.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          packageParams = packageParamsAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          developerParams = developerParamsAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both keys appeared, so no default is needed. Example: only packageParams present
    // leaves mask -2 with bit 1 still set, so the reflective path fills developerParams with its
    // null default.
    return if (mask == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ExtraParams(
      packageParams = packageParams,
      developerParams = developerParams
      )
    } else {
      val localConstructor: Constructor<ExtraParams> = this.constructorRef ?:
          ExtraParams::class.java.getDeclaredConstructor(MutableMap::class.java,
          MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          packageParams,
          developerParams,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExtraParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packageParams")
    packageParamsAdapter.toJson(writer, value_.packageParams)
    writer.name("developerParams")
    developerParamsAdapter.toJson(writer, value_.developerParams)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ExtraParams").append(')') }
}
