/*
 * Converts DeviceModel to and from JSON objects by matching each key against a fixed name table
 * and handing each value to a per-type adapter taken once from the Moshi instance at construction.
 * Reading records in a bit mask which of the thirteen keys appeared. When all thirteen did, the
 * plain constructor is called. Otherwise a reflectively found default-argument constructor
 * receives the mask, so absent properties fall back to their declared defaults. Writing emits the
 * same keys in the same order, and the lazily cached constructor is the only mutable state.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DeviceModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceModel>() {
    /**
     * Option index i corresponds to bit i of the mask in fromJson, so this order must stay aligned
     * with the when branches and their mask constants; key matching is exact and case-sensitive,
     * including Architecture.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model", "family",
            "Architecture", "manufacturer", "orientation", "brand", "memory_size", "free_memory",
            "low_memory", "simulator", "screen_density", "screen_dpi",
            "screen_resolution")

    /**
     * One shared String adapter reads and writes all eight string properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "model")

    /**
     * The boxed Long type lets memory_size and free_memory come back as null.
     */
    private val longAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "memorySize")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lowMemory")

    /**
     * Serves the non-null simulator flag, which must never end up null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(),
                    "simulator")

    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "screenDensity")

    /**
     * Holds the default-argument constructor, looked up on the first read that lacks a key and
     * reused afterwards. Volatile makes the stored reference visible across threads, and
     * concurrent first lookups only store equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeviceModel)"

    override fun fromJson(reader: JsonReader): DeviceModel {
        reader.beginObject()
        var model: String? = null
        var modelFamily: String? = null
        var architecture: String? = null
        var manufacturer: String? = null
        var orientation: String? = null
        var brand: String? = null
        var memorySize: Long? = null
        var freeMemory: Long? = null
        var lowMemory: Boolean? = null
        // Starts as false rather than null so it can be passed straight to either constructor; the
        // read branch either sets a value or throws.
        var simulator: Boolean? = false
        var screenDensity: Int? = null
        var screenDpi: String? = null
        var screenResolution: String? = null
        // All bits start set, and reading option i clears bit i, so a set bit among the low
        // thirteen marks an absent key. For example, reading only model and simulator gives -1 and
        // ~0x1 and ~0x200, which is 0xfffffdfe.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not, so
                    // extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    model = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    modelFamily = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    architecture = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    manufacturer = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    orientation = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    brand = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    memorySize = longAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    freeMemory = longAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    lowMemory = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // An explicit JSON null for simulator aborts the read with an error naming the
                    // property, because the property cannot hold null.
                    simulator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("simulator",
                            "simulator", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    screenDensity = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    screenDpi = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    screenResolution = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()

                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with the low thirteen bits cleared, meaning every key was present, so
        // no defaults are needed and the direct constructor is used.
        if (mask == 0xffffe000.toInt()) {
            return DeviceModel(model, modelFamily, architecture, manufacturer,
                    orientation, brand, memorySize, freeMemory, lowMemory,
                    simulator ?: false,
                    screenDensity, screenDpi, screenResolution)
        } else {
            // The parameter list mirrors the thirteen properties in order, with simulator as a
            // primitive boolean. It then adds the int mask and the marker type that Kotlin's
            // default-argument constructor takes.
            val localConstructor = constructorRef ?:
            DeviceModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Long::class.javaObjectType,
                    Long::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Values go in declaration order, and for each set mask bit the constructor
            // substitutes the declared default for the passed value. The marker slot is null, and
            // the bits above the thirteenth have no parameter to affect.
            val values = arrayOf(model,
                    modelFamily, architecture, manufacturer, orientation,
                    brand, memorySize, freeMemory, lowMemory, simulator,
                    screenDensity, screenDpi, screenResolution, mask, null)
            return localConstructor.newInstance(*values)
        }
    }

    override fun toJson(writer: JsonWriter, value: DeviceModel?): Unit {
        if (value == null) {
            // Null is refused rather than written; a caller needing nullable output must wrap this
            // adapter as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, with each value passed to the
        // adapter chosen for its type.
        writer.beginObject()
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("family")
        stringAdapter.toJson(writer, value.modelFamily)
        writer.name("Architecture")
        stringAdapter.toJson(writer, value.architecture)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value.manufacturer)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("memory_size")
        longAdapter.toJson(writer, value.memorySize)
        writer.name("free_memory")
        longAdapter.toJson(writer, value.freeMemory)
        writer.name("low_memory")
        nullableBooleanAdapter.toJson(writer, value.lowMemory)
        writer.name("simulator")
        booleanAdapter.toJson(writer, value.simulator)
        writer.name("screen_density")
        integerAdapter.toJson(writer, value.screenDensity)
        writer.name("screen_dpi")
        stringAdapter.toJson(writer, value.screenDpi)
        writer.name("screen_resolution")
        stringAdapter.toJson(writer, value.screenResolution)
        writer.endObject()
    }
}
