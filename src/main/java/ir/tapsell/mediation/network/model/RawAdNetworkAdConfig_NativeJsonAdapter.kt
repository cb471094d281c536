/*
 * Converts RawAdNetworkAdConfig.Native to and from a JSON object with Moshi, using field adapters
 * fetched once from the Moshi instance. fromJson reads six known keys in any order, skips unknown
 * ones and tracks in a bit mask which of the two defaultable properties, nativeVideoOnly and
 * options, appeared. Only when both appear is the normal constructor called; otherwise a cached
 * reflective default-argument constructor receives the mask so the class's defaults fill the
 * absent ones. toJson writes all six keys in a fixed order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.utils.common.Time

import java.lang.reflect.Constructor

internal class RawAdNetworkAdConfig_NativeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RawAdNetworkAdConfig.Native>() {
    /**
     * Indices 0 to 5 returned by selectName map to the when branches in fromJson, so the order
     * here must match them.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
        "nativeVideoOnly",
        "options"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "adNetwork")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
        "gapTime")

    /**
     * Built for the primitive boolean type, so it yields a non-null Boolean for true or false and
     * null only for a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "nativeVideoOnly")

    private val nativeOptionsAdapter: JsonAdapter<AdOptions.Native> =
        moshi.adapter(AdOptions.Native::class.java, emptySet(), "options")

    /**
     * Volatile so a constructor looked up by one thread is visible to others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructor: Constructor<RawAdNetworkAdConfig.Native>? = null

    /**
     * 49 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Native").append(')')
    }

    override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.Native {
        var adNetwork: String? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        // Starts as false, not null, so the default-argument path always gets a non-null value for
        // the primitive parameter; when the key is absent, the mask bit makes the constructor
        // ignore this value.
        var nativeVideoOnly: Boolean? = false
        var options: AdOptions.Native? = null
        // Bit 4 (0x10) is cleared when nativeVideoOnly is read and bit 5 (0x20) when options is
        // read; required keys leave the mask alone.
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    adNetwork = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetwork",
                        "adNetwork", reader)
                }
                1 -> {
                    zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
                        reader)
                }
                2 -> {
                    gapTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gapTime",
                        "gapTime", reader)
                }
                3 -> {
                    timeout = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout",
                        "timeout", reader)
                }
                4 -> {
                    // A JSON null is rejected here even though the property has a default, since
                    // only omission uses the default.
                    nativeVideoOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeVideoOnly",
                        "nativeVideoOnly", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    options = nativeOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                        "options", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: both optional keys present gives 0xffffffff & 0xffffffef & 0xffffffdf =
        // 0xffffffcf and the direct constructor; only nativeVideoOnly present leaves 0xffffffef,
        // so the reflective path runs.
        @Suppress("LocalVariableName")
        if (mask == 0xffffffcf.toInt()) {
            // This branch is reached only when both branch 4 and branch 5 ran, so
            // nativeVideoOnly!! and the options cast act on assigned non-null values.
            @Suppress("UNCHECKED_CAST")
            return RawAdNetworkAdConfig.Native(
                adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly = nativeVideoOnly!!,
                options = options as AdOptions.Native
            )
        } else {
            // Parameter types must mirror the synthetic default-argument constructor: six
            // properties, the Int mask and the marker.
            val localConstructor: Constructor<RawAdNetworkAdConfig.Native> = this.constructor ?:
            RawAdNetworkAdConfig.Native::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Time::class.java,
                Time::class.java,
                Boolean::class.javaPrimitiveType,
                AdOptions.Native::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }
            // Required properties are still checked here, while any defaultable property left
            // unread passes its placeholder and is replaced by the class default because its mask
            // bit is still set.
            return localConstructor.newInstance(
                adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly,
                options,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.Native?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six properties are written even when they hold their defaults, so serialising a
        // parsed value can add keys the input lacked.
        writer.beginObject()
        writer.name("adNetwork")
        stringAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        timeAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        timeAdapter.toJson(writer, value_.timeout)
        writer.name("nativeVideoOnly")
        booleanAdapter.toJson(writer, value_.nativeVideoOnly)
        writer.name("options")
        nativeOptionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
