/*
 * Converts SdkModel to and from JSON objects keyed versionName, versionCode and engine. fromJson
 * reads keys in any order and records in a bit mask which fields appeared. It then builds the
 * model through the primary constructor when all three were read. Otherwise it uses a cached
 * reflective constructor that fills defaults for the rest. toJson writes the three keys in a fixed
 * order.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.sentry.SentryMoshiAdapters
import java.lang.reflect.Constructor

public class SdkModelJsonAdapter(moshi: Moshi) : JsonAdapter<SdkModel>() {
  /**
   * Option indexes 0, 1 and 2 are the cases in fromJson's when, so this order must match those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("versionName", "versionCode",
      "engine")

  private val stringAdapter: JsonAdapter<String?> = SentryMoshiAdapters.createAdapter(moshi, String::class.java, "versionName", "moshi.adapter(String::cl…mptySet(), \"versionName\")")

  private val intAdapter: JsonAdapter<Int> = SentryMoshiAdapters.createAdapter(moshi, Int::class.java, "versionCode", "moshi.adapter(Int::class…t(),\n      \"versionCode\")")

  @Volatile
  private var constructorRef: Constructor<SdkModel>? = null

  public override fun fromJson(reader: JsonReader): SdkModel {
    var versionName: String? = null
    var versionCode: Int? = 0
    var engineName: String? = null
    // A set bit means the field was not read and keeps its default: bit 0 is versionName, bit 1
    // versionCode and bit 2 engine.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          versionName = stringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for versionCode throws, since the property is a non-null Int.
          versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode", "versionCode", reader)
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          engineName = stringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is 0xfffffff8, with the three low bits cleared, so every field was read; a payload with
    // only versionName leaves -2 and takes the reflective branch, where versionCode becomes 0 and
    // engine null.
    if (_mask == -8) {
      return SdkModel(
          versionName = versionName,
          versionCode = versionCode as Int,
          engineName = engineName
      )
    } else {
      val localConstructor: Constructor<SdkModel> = this.constructorRef ?:
          SdkModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      return localConstructor.newInstance(
          versionName,
          versionCode,
          engineName,
          _mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SdkModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("versionName")
    stringAdapter.toJson(writer, value_.versionName)
    writer.name("versionCode")
    intAdapter.toJson(writer, value_.versionCode)
    writer.name("engine")
    stringAdapter.toJson(writer, value_.engineName)
    writer.endObject()
  }

  /**
   * 30 is the exact length of GeneratedJsonAdapter(SdkModel).
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("SdkModel").append(')') }
}
