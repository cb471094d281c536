/*
 * Moshi adapter that reads and writes AppModel JSON. fromJson stores each known field in a local
 * and clears that field's bit in mask0. It then calls the constructor directly if all seven fields
 * were seen. Otherwise it calls the synthetic defaults constructor with the mask, so that absent
 * fields take their defaults. toJson emits the seven fields in declaration order.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppModel>() {
  /**
   * The name order fixes the selectName indexes 0 through 6 used in fromJson, so reordering it
   * would map values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "appVersionName",
      "appVersionCode", "appId", "packageName", "targetSdkVersion", "minSdkVersion")

  /**
   * One nullable string adapter serves all four String properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appName")

  /**
   * The boxed Long type lets a JSON null be read into the nullable field.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "appVersionCode")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "targetSdkVersion")

  /**
   * Caches the defaults constructor; Volatile makes a lookup done on one thread visible to others,
   * and a race only repeats the reflection lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AppModel>? = null

  override fun fromJson(reader: JsonReader): AppModel {
    var appName: String? = null
    var appVersion: String? = null
    var appVersionCode: Long? = null
    var appId: String? = null
    var appPackageName: String? = null
    var targetSdkVersion: Int? = null
    var minSdkVersion: Int? = null
    // Starting from -1 sets all bits; each field read clears its own bit, so any bit still set
    // marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for names not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well so the reader stops at the next name.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so it counts as present and yields null,
          // the same as the default.
          appName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          appVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          appVersionCode = longAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          appId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          appPackageName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          targetSdkVersion = intAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          minSdkVersion = intAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, meaning every field was present; JSON with
    // only name and appId leaves mask0 = 0xfffffff6 and takes the reflective path.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AppModel(
          appName,
          appVersion,
          appVersionCode,
          appId,
          appPackageName,
          targetSdkVersion,
          minSdkVersion
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AppModel> = this.constructorRef ?:
          AppModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Long::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask and a null marker follow the seven values; a repeated key just overwrites the
      // earlier value, and its bit is already cleared.
      localConstructor.newInstance(
          appName,
          appVersion,
          appVersionCode,
          appId,
          appPackageName,
          targetSdkVersion,
          minSdkVersion,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.appName)
    writer.name("appVersionName")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("appVersionCode")
    longAdapter.toJson(writer, value_.appVersionCode)
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.appPackageName)
    writer.name("targetSdkVersion")
    intAdapter.toJson(writer, value_.targetSdkVersion)
    writer.name("minSdkVersion")
    intAdapter.toJson(writer, value_.minSdkVersion)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AppModel").append(')') 
    }
}
