/*
 * Converts UserModel to and from a JSON object with the keys "id", "AdvertisementId" and
 * "AndroidId", all read and written with one nullable string adapter. fromJson clears a bit in
 * mask0 for each key it sees and skips unknown keys. When a key is missing, it calls the cached
 * reflective defaults constructor with the mask, so that field keeps its declared default.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.sentry.SentryMoshiAdapters
import java.lang.reflect.Constructor

internal class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {
  /**
   * This order fixes the selectName index: id is 0, AdvertisementId 1 and AndroidId 2, matching
   * the bits 1, 2 and 4 cleared below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "AdvertisementId",
      "AndroidId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      SentryMoshiAdapters.createAdapter(moshi, String::class.java, "id",
      "moshi.adapter(String::cl\u2026,\n      emptySet(), \"id\")")

  @Volatile
  private var constructorRef: Constructor<UserModel>? = null

  override fun fromJson(reader: JsonReader): UserModel {
    var id: String? = null
    var advertisementId: String? = null
    var androidId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          advertisementId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          androidId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared; with only "id" present, mask0 is
    // 0xfffffffe, so the reflective constructor is used.
    if (mask0 == 0xfffffff8.toInt()) {
      return UserModel(
          id = id,
          adId = advertisementId,
          androidId = androidId
      )
    } else {
      val localConstructor: Constructor<UserModel> = this.constructorRef ?:
          UserModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          advertisementId,
          androidId,
          mask0,
          null
      )
    }
  }

  /**
   * A null model throws; otherwise all three keys are written even when their values are null,
   * with adId under "AdvertisementId".
   */
  override fun toJson(writer: JsonWriter, value: UserModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("AdvertisementId")
    nullableStringAdapter.toJson(writer, value.adId)
    writer.name("AndroidId")
    nullableStringAdapter.toJson(writer, value.androidId)
    writer.endObject()
  }

  /**
   * 31 is the exact length of "GeneratedJsonAdapter(UserModel)": 21 plus 9 plus 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UserModel").append(')') }
}
