/*
 * Reads and writes AdOptions.Native, whose only field, autoPlay, defaults to false. fromJson
 * records in a bit mask whether autoPlay was present. If it was, fromJson calls the constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor through reflection, so the
 * class's own default applies.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class AdOptions_NativeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdOptions.Native>() {
  private val nameOptions: Options = Options.of("autoPlay")

  private val autoPlayAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "autoPlay")

  @Volatile
  private var constructorRef: Constructor<AdOptions.Native>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdOptions.Native").append(')') }

  override fun fromJson(reader: JsonReader): AdOptions.Native = reader.run {
    // Only a placeholder: when the key is absent, the mask tells the constructor to ignore this
    // value.
    var autoPlay: Boolean? = false
    beginObject()
    // With all bits set, every defaulted parameter is still missing; bit 0 stands for autoPlay.
    var mask2: Int = -1
    while (hasNext()) {
      when (selectName(nameOptions)) {
        0 -> {
          autoPlay = autoPlayAdapter.fromJson(this) ?: throw unexpectedNull("autoPlay",
              "autoPlay", this)
          // Clears bit 0: -1 and ~1 gives -2, the value checked after the loop.
          mask2 = mask2 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    if (mask2 == -2) {
      AdOptions.Native(
          autoPlay = autoPlay!!
      )
    } else {
      // Reached only when autoPlay was absent, so the mask is still -1 and the constructor
      // substitutes the default for autoPlay; the marker argument is passed as null.
      @Suppress("UNCHECKED_CAST")
      val constructorRef: Constructor<AdOptions.Native> = this@AdOptions_NativeJsonAdapter.constructorRef ?:
          AdOptions.Native::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@AdOptions_NativeJsonAdapter.constructorRef = it }
      constructorRef.newInstance(
          autoPlay,
          mask2,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdOptions.Native?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("autoPlay")
      autoPlayAdapter.toJson(this, value_.autoPlay)
      endObject()
    }
  }
}
