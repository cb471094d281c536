/*
 * Converts OSModel to and from a JSON object with the keys name, version, sdkVersion and rooted.
 * Strings and rooted may be JSON null, while a null sdkVersion throws. fromJson clears one mask
 * bit per key it sees. It builds the model directly when all four keys arrived, and otherwise
 * through the reflectively found defaults constructor cached in constructorRef. toJson writes all
 * four keys and rejects a null model.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Json serialization for [OSModel]
 */
internal class OSModelJsonAdapter(moshi: Moshi) : JsonAdapter<OSModel>() {
    /**
     * The index of each name is the mask bit it clears: name 0, version 1, sdkVersion 2, rooted 3.
     */
    private val options = JsonReader.Options.of("name", "version", "sdkVersion", "rooted")

    private val stringAdapter = moshi.adapter<String>(
            String::class.java, emptySet(), "name")
    private val intAdapter = moshi.adapter<Int>(
            Int::class.java, emptySet(), "sdkVersion")
    /**
     * The boxed Boolean type lets rooted read and write null, matching its nullable property;
     * sdkVersion uses the primitive Int type.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
            Boolean::class.javaObjectType, emptySet(), "rooted")

    @Volatile
    private var constructorRef: Constructor<OSModel>? = null

    override fun fromJson(reader: JsonReader): OSModel {
        var name: String? = null
        var version: String? = null
        // Placeholder only; when the key is missing, bit 2 stays set and the constructor default
        // of 0 is used.
        var sdkVersion: Int? = 0
        var rooted: Boolean? = null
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
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    version = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null for sdkVersion throws with the property and key names,
                    // while a null for rooted below is stored as null.
                    sdkVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersion", "sdkVersion", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    rooted = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys were seen. For example, an object with only "name" and
        // "rooted" gives 0xfffffff6, so version and sdkVersion fall back to null and 0.
        return if (mask0 == 0xfffffff0.toInt()) {
            OSModel(
                    name,
                    version,
                    sdkVersion as Int,
                    rooted
            )
        } else {
            val localConstructor: Constructor<OSModel>? = if (constructorRef == null) {
                // The four property types followed by the int mask and the marker type match
                // Kotlin's synthetic defaults constructor for OSModel.
                OSModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            } else {
                constructorRef
            }
            localConstructor!!.newInstance(
                    name,
                    version,
                    sdkVersion,
                    rooted,
                    mask0,
                    null
            )
        }
    }

    /**
     * Every key is written, including those whose values are null; a null model throws instead of
     * producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OSModel?) {
        value?.let {
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, it.name)
            writer.name("version")
            stringAdapter.toJson(writer, it.version)
            writer.name("sdkVersion")
            intAdapter.toJson(writer, it.sdkVersion)
            writer.name("rooted")
            booleanAdapter.toJson(writer, it.rooted)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    /**
     * Capacity 29 is the exact length of "GeneratedJsonAdapter(OSModel)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("OSModel").append(')')
    }
}
