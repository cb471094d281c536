/*
 * Moshi adapter for ContextModel that hands each of the five nested objects to an adapter obtained
 * from the given Moshi, so their JSON format is defined by those adapters. fromJson tracks in
 * mask0 which keys were seen and picks either the direct constructor or the synthetic defaults
 * constructor. toJson writes the five fields in declaration order.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContextModelJsonAdapter(moshi: Moshi) : JsonAdapter<ContextModel>() {
  /**
   * The name order fixes the selectName indexes 0 through 4 that fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tapsell", "app", "os", "device",
      "user")

  /**
   * The nested adapters are looked up once, when this adapter is built, and reused for every read
   * and write.
   */
  private val sdkModelAdapter: JsonAdapter<SdkModel?> = moshi.adapter(SdkModel::class.java,
      emptySet(), "tapsell")

  private val appModelAdapter: JsonAdapter<AppModel?> = moshi.adapter(AppModel::class.java,
      emptySet(), "app")

  private val osModelAdapter: JsonAdapter<OSModel?> = moshi.adapter(OSModel::class.java,
      emptySet(), "os")

  private val deviceModelAdapter: JsonAdapter<DeviceModel?> = moshi.adapter(DeviceModel::class.java,
      emptySet(), "device")

  private val userModelAdapter: JsonAdapter<UserModel?> = moshi.adapter(UserModel::class.java,
      emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<ContextModel>? = null

  override fun fromJson(reader: JsonReader): ContextModel {
    var tapsell: SdkModel? = null
    var app: AppModel? = null
    var os: OSModel? = null
    var device: DeviceModel? = null
    var user: UserModel? = null
    // Each key read clears its bit, so a bit still set at the end marks a parameter that should
    // take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here still clears the bit, so the field counts as present and ends up
          // null.
          tapsell = sdkModelAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          app = appModelAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          os = osModelAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          device = deviceModelAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          user = userModelAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared; JSON holding only app and os gives mask0 =
    // 0xfffffff9 and takes the reflective path.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ContextModel(
          tapsell,
          app,
          os,
          device,
          user
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ContextModel> = this.constructorRef ?:
          ContextModel::class.java.getDeclaredConstructor(SdkModel::class.java,
          AppModel::class.java, OSModel::class.java, DeviceModel::class.java, UserModel::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments must match the synthetic constructor found above: the five models, the int
      // mask and a null marker.
      localConstructor.newInstance(
          tapsell,
          app,
          os,
          device,
          user,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContextModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tapsell")
    sdkModelAdapter.toJson(writer, value_.tapsell)
    writer.name("app")
    appModelAdapter.toJson(writer, value_.app)
    writer.name("os")
    osModelAdapter.toJson(writer, value_.os)
    writer.name("device")
    deviceModelAdapter.toJson(writer, value_.device)
    writer.name("user")
    userModelAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ContextModel").append(')') 
    }
}
