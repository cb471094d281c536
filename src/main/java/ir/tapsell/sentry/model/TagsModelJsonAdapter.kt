/*
 * Converts TagsModel to and from a flat JSON object of nine optional keys, using one nullable
 * adapter each for strings, ints and booleans. fromJson walks the object, stores each recognised
 * value in a local and clears that field's bit in mask0; unknown keys are skipped. If all nine
 * bits end up cleared, the primary constructor is called. Otherwise the Kotlin defaults
 * constructor is found by reflection, cached in constructorRef and given the mask, so absent
 * fields take their declared defaults. toJson writes the same nine keys in a fixed order.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.sentry.SentryMoshiAdapters
import java.lang.reflect.Constructor

internal class TagsModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsModel>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches and mask
   * bits below depend on that order: index n clears bit 1 shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand",
      "app", "engine", "targetSDKVersion", "minSDKVersion", "environment", "level", "os",
      "os.rooted")

  /**
   * Shared by the six string fields: brand, app, engine, environment, level and os.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      SentryMoshiAdapters.createAdapter(moshi, String::class.java, "brand",
      "moshi.adapter(String::cl\u2026     emptySet(), \"brand\")")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      SentryMoshiAdapters.createAdapter(moshi, Int::class.javaObjectType, "targetSDKVersion",
      "moshi.adapter(Int::class\u2026et(), \"targetSDKVersion\")")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      SentryMoshiAdapters.createAdapter(moshi, Boolean::class.javaObjectType, "rooted",
      "moshi.adapter(Boolean::c\u2026pe, emptySet(), \"rooted\")")

  @Volatile
  private var constructorRef: Constructor<TagsModel>? = null

  override fun fromJson(reader: JsonReader): TagsModel {
    var brand: String? = null
    var packageName: String? = null
    var engineName: String? = null
    var targetSDKVersion: Int? = null
    var minSDKVersion: Int? = null
    var environment: String? = null
    var level: String? = null
    var os: String? = null
    var rooted: Boolean? = null
    // A key repeated in the input overwrites the earlier value, and its bit is simply cleared
    // again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          brand = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          packageName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          engineName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          targetSDKVersion = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          minSDKVersion = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          environment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          level = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          os = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          rooted = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has bits 0 through 8 cleared, one per field. If only "brand" and "os" arrive,
    // mask0 is -1 and not 1 and not 0x80, which is 0xffffff7e, so the reflective path runs and the
    // other seven fields take their defaults.
    if (mask0 == 0xfffffe00.toInt()) {
      return TagsModel(
          brand = brand,
          packageName = packageName,
          engineName = engineName,
          targetSDKVersion = targetSDKVersion,
          minSDKVersion = minSDKVersion,
          environment = environment,
          level = level,
          os = os,
          rooted = rooted
      )
    } else {
      // The defaults constructor takes the nine boxed fields, an int mask and a marker; each set
      // bit in the mask selects that parameter's default.
      val localConstructor: Constructor<TagsModel> = this.constructorRef ?:
          TagsModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          brand,
          packageName,
          engineName,
          targetSDKVersion,
          minSDKVersion,
          environment,
          level,
          os,
          rooted,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null; each field, null or not, is handed to its
   * adapter under its JSON key, with packageName written as "app" and rooted as "os.rooted".
   */
  override fun toJson(writer: JsonWriter, value: TagsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value.brand)
    writer.name("app")
    nullableStringAdapter.toJson(writer, value.packageName)
    writer.name("engine")
    nullableStringAdapter.toJson(writer, value.engineName)
    writer.name("targetSDKVersion")
    nullableIntAdapter.toJson(writer, value.targetSDKVersion)
    writer.name("minSDKVersion")
    nullableIntAdapter.toJson(writer, value.minSDKVersion)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value.environment)
    writer.name("level")
    nullableStringAdapter.toJson(writer, value.level)
    writer.name("os")
    nullableStringAdapter.toJson(writer, value.os)
    writer.name("os.rooted")
    nullableBooleanAdapter.toJson(writer, value.rooted)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of "GeneratedJsonAdapter(TagsModel)": 21 plus 9 plus 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TagsModel").append(')') }
}
