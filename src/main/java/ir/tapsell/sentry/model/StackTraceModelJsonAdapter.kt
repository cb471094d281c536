/*
 * Reads and writes StackTraceModel as a JSON object with a single "frames" key, whose value goes
 * through a Moshi adapter for List<FrameModel>. fromJson records in a bit mask whether that key
 * was seen. When it was not, the object is built through the reflective Kotlin defaults
 * constructor, so the class's own default applies; that constructor is looked up once and cached
 * in constructorRef.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StackTraceModelJsonAdapter(moshi: Moshi) : JsonAdapter<StackTraceModel>() {
  /**
   * Index 0 here is what selectName returns for "frames", and it is the branch below that clears
   * bit 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("frames")

  private val nullableListFrameModelAdapter: JsonAdapter<List<FrameModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FrameModel::class.java), emptySet(),
      "frames")

  @Volatile
  private var constructorRef: Constructor<StackTraceModel>? = null

  override fun fromJson(reader: JsonReader): StackTraceModel {
    var frames: List<FrameModel>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          frames = nullableListFrameModelAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, meaning "frames" was read, even as JSON null;
    // otherwise the mask, still -1, tells the defaults constructor to use the default.
    if (mask0 == 0xfffffffe.toInt()) {
      return StackTraceModel(
          frames = frames
      )
    } else {
      val localConstructor: Constructor<StackTraceModel> = this.constructorRef ?:
          StackTraceModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          frames,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StackTraceModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frames")
    nullableListFrameModelAdapter.toJson(writer, value.frames)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length of "GeneratedJsonAdapter(StackTraceModel)": 21 plus 15 plus 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("StackTraceModel").append(')') }
}
