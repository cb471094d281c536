/*
 * Converts FrameModel, one stack-trace frame, to and from a JSON object with five keys. One shared
 * String adapter reads filename, module and function, and these accept JSON null. in_app and
 * lineno go through Boolean and Int adapters and reject null. fromJson clears one mask bit per key
 * it sees. If all five keys are present it calls the constructor directly; otherwise the cached
 * synthetic defaults constructor fills in the missing ones. toJson writes every key in the same
 * order.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FrameModelJsonAdapter(moshi: Moshi) : JsonAdapter<FrameModel>() {
    /**
     * The index of each name here is the bit it clears in mask0: filename 0, module 1, in_app 2,
     * function 3, lineno 4.
     */
    private val options = JsonReader.Options.of("filename", "module", "in_app", "function", "lineno")

    private val stringAdapter = moshi.adapter<String>(
            String::class.java, emptySet(), "filename")
    private val booleanAdapter = moshi.adapter<Boolean>(
            Boolean::class.java, emptySet(), "inApp")

    private val intAdapter = moshi.adapter<Int>(
            Int::class.java, emptySet(), "lineNumber")

    @Volatile
    private var constructorRef: Constructor<FrameModel>? = null

    override fun fromJson(reader: JsonReader): FrameModel {
        var filename: String? = null
        var module: String? = null
        // These starting values are only placeholders; a missing key leaves its mask bit set, so
        // the constructor's own default (false, 0) is used instead.
        var inApp: Boolean? = false
        var function: String? = null
        var lineNumber: Int? = 0
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    filename = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    module = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null for in_app throws, naming both the property and the JSON
                    // key, rather than storing null; lineno below does the same.
                    inApp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inApp", "in_app", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    function = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lineNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineNumber", "lineno", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the five low bits cleared. For example, an object with only "filename"
        // and "lineno" gives 0xffffffee, leaving bits 1 to 3 set, so module, inApp and function
        // take their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            FrameModel(
                    filename,
                    module,
                    inApp as Boolean,
                    function,
                    lineNumber as Int
            )
        } else {
            val localConstructor: Constructor<FrameModel>? = if (constructorRef == null) {
                // The trailing Int is the bitmask and the last type is the marker, matching
                // Kotlin's synthetic constructor for a class with default parameters.
                FrameModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.java, String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            } else {
                constructorRef
            }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
            // final null fills the marker parameter.
            localConstructor!!.newInstance(
                    filename,
                    module,
                    inApp,
                    function,
                    lineNumber,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null model throws here rather than writing JSON null; callers needing that must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FrameModel?) {
        value?.let {
            writer.beginObject()
            writer.name("filename")
            stringAdapter.toJson(writer, it.filename)

            writer.name("module")
            stringAdapter.toJson(writer, value.module)

            writer.name("in_app")
            booleanAdapter.toJson(writer, value.inApp)

            writer.name("function")
            stringAdapter.toJson(writer, value.function)

            writer.name("lineno")
            intAdapter.toJson(writer, value.lineNumber)

            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    /**
     * Capacity 32 is the exact length of "GeneratedJsonAdapter(FrameModel)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FrameModel").append(')')
    }
}
