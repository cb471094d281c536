/*
 * Converts AdNetworkAdConfig.Native to and from JSON. It handles the same five required keys as
 * the other ad types plus an optional boolean nativeVideoOnly, and it types options as
 * AdOptions.Native. fromJson tracks in an int bitmask whether nativeVideoOnly was supplied. When
 * it was, fromJson calls the ordinary constructor; otherwise it uses a synthetic constructor,
 * looked up by reflection, that fills in the Kotlin default. That reflective constructor is found
 * once and cached in a volatile field shared by all calls on this adapter, and toJson writes all
 * six keys unconditionally.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ir.tapsell.utils.common.Time

import java.lang.reflect.Constructor

class AdNetworkAdConfig_NativeJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkAdConfig.Native>() {
    /**
     * Branch numbers in fromJson follow this order, so nativeVideoOnly is 4 and options moves to
     * 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
        "nativeVideoOnly",
        "options"
    )

    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(
        AdNetwork.Name::class.java, emptySet(), "adNetwork"
    )

    private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "zoneId"
    )

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(
        Time::class.java, emptySet(),
        "gapTime"
    )

    /**
     * Looked up with the primitive boolean class. The non-null assertion cannot fail, because
     * Kotlin maps Boolean to a JVM primitive.
     */
    private val nativeVideoOnlyAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "nativeVideoOnly"
    )

    private val optionsAdapter: JsonAdapter<AdOptions.Native> = moshi.adapter(
        AdOptions.Native::class.java, emptySet(),
        "options"
    )


    @Volatile
    private var constructorRef: Constructor<AdNetworkAdConfig.Native>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Native").append(')')
    }

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Native {
        // This false is only a placeholder: when the key is absent, the mask tells the defaults
        // constructor to ignore it and use the declared default instead.
        var nativeVideoOnly: Boolean? = false
        reader.beginObject()

        // All bits start set, meaning every parameter is treated as defaulted until it is
        // supplied. Only bit 4, the position of the nativeVideoOnly parameter, is ever cleared.
        var mask = -1
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions.Native? = null

        while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adNetwork = adNetworkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetwork", "adNetwork", reader)
                }
                1 -> {
                    zoneId = zoneIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
                }
                2 -> {
                    gapTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gapTime", "gapTime", reader)
                }
                3 -> {
                    timeout = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                }
                4 -> {
                    nativeVideoOnly = nativeVideoOnlyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeVideoOnly", "nativeVideoOnly", reader)
                    // Clear bit 4: nativeVideoOnly was given, so its default is not needed
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                }
            }
        }

        reader.endObject()

        // -1 with bit 4 (value 16) cleared is -17, which means the only optional value was read
        // from the JSON, so the plain constructor can be used. The nativeVideoOnly!! cannot fail,
        // because that key's branch rejects null.
        return if (mask == -17) {
            AdNetworkAdConfig.Native(
                adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly = nativeVideoOnly!!,
                options = options ?: throw Util.missingProperty("options_", "options", reader)
            )
        } else {
            // Use the synthetic defaults constructor so missing optional values take their defaults
            var constructor = constructorRef
            if (constructor == null) {
                constructor = AdNetworkAdConfig.Native::class.java.getDeclaredConstructor(
                    AdNetwork.Name::class.java,
                    String::class.java,
                    Time::class.java,
                    Time::class.java,
                    Boolean::class.javaPrimitiveType,
                    AdOptions.Native::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }

            // Argument order must match the getDeclaredConstructor signature: the six properties,
            // then the mask (for example -1 when nativeVideoOnly was missing), then null for the
            // DefaultConstructorMarker slot. Required fields still throw here if they are absent.
            constructor.newInstance(
                adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly,
                options ?: throw Util.missingProperty("options_", "options", reader),
                mask,
                null
            )
        }
    }

    /**
     * Unlike fromJson, this writes nativeVideoOnly even when it equals its default, so the output
     * always has six keys.
     */
    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.Native?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        zoneIdAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        timeAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        timeAdapter.toJson(writer, value_.timeout)
        writer.name("nativeVideoOnly")
        nativeVideoOnlyAdapter.toJson(writer, value_.nativeVideoOnly)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
