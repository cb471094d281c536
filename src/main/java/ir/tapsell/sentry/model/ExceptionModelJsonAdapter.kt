/*
 * Reads and writes ExceptionModel as a JSON object, using a shared string adapter for three keys
 * and a StackTraceModel adapter from Moshi for stacktrace. fromJson clears one mask bit per key
 * found. It calls the direct constructor only when all four keys appeared, and otherwise calls the
 * cached default-argument constructor with the mask. toJson writes the four keys in table order.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ExceptionModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExceptionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "module",
            "stacktrace")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val stackTraceModelAdapter: JsonAdapter<StackTraceModel?> =
            moshi.adapter(StackTraceModel::class.java, emptySet(), "stacktrace")

    @Volatile
    private var constructorRef: Constructor<ExceptionModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExceptionModel)"

    override fun fromJson(reader: JsonReader): ExceptionModel {
        reader.beginObject()
        var type: String? = null
        var value: String? = null
        var module: String? = null
        var stacktrace: StackTraceModel? = null
        // Bit i is cleared when option i is read. For example, reading only type and stacktrace
        // gives 0xfffffff6, which leaves bits 1 and 2 set, so value and module take their
        // defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key and its entire value are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    module = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    stacktrace = stackTraceModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means the low four bits were all cleared, so every key was present and no
        // default is needed.
        return if (mask == 0xfffffff0.toInt()) {
            ExceptionModel(type, value, module, stacktrace)
        } else {
            // The constructor is looked up once and cached in the volatile field; the trailing int
            // and marker parameters belong to Kotlin's default-argument constructor, and the
            // marker is passed as null.
            val localConstructor: Constructor<ExceptionModel> = this.constructorRef ?:
            ExceptionModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, StackTraceModel::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(type, value, module, stacktrace,
                    mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ExceptionModel?): Unit {
        if (value == null) {
            // Null is rejected here, so nullable values have to be handled by wrapping this
            // adapter before a null reaches it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("module")
        stringAdapter.toJson(writer, value.module)
        writer.name("stacktrace")
        stackTraceModelAdapter.toJson(writer, value.stacktrace)
        writer.endObject()
    }
}
