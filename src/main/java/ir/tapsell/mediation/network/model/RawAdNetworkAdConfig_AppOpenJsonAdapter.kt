/*
 * Converts RawAdNetworkAdConfig.AppOpen to and from a JSON object with five keys, using delegate
 * adapters for String, Time and AdOptions that are built once from the given Moshi instance.
 * fromJson collects each field into a local nullable and uses a bit mask to track whether the
 * optional options key was seen. It then builds the object with the plain constructor, or, when
 * options is absent, with a reflected Kotlin defaults constructor cached in constructorRef. toJson
 * writes the same five keys in a fixed order and rejects a null value.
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

/**
 * Moshi JsonAdapter for [RawAdNetworkAdConfig.AppOpen].
 */
internal class RawAdNetworkAdConfig_AppOpenJsonAdapter(moshi: Moshi) : JsonAdapter<RawAdNetworkAdConfig.AppOpen>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match
     * branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")
    /**
     * One String adapter serves both adNetwork and zoneId, and the Time adapter below serves both
     * gapTime and timeout.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adNetwork")
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "gapTime")
    private val adOptionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java, emptySet(), "options")
    /**
     * Caches the reflected defaults constructor across calls; it is volatile so a value set by one
     * thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RawAdNetworkAdConfig.AppOpen>? = null

    override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.AppOpen {
        var adNetwork: String? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options_: AdOptions? = null
        // Starts with all bits set. In Kotlin's defaults constructor, a set bit means "use the
        // default" for that parameter, and only bit 4 (0x10, the fifth parameter, options) is ever
        // cleared here.
        var presenceMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and names not in the list give -1.
            when (reader.selectName(options)) {
                0 -> {
                    adNetwork = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once, while an absent
                    // key is only reported after the whole object has been read.
                    if (adNetwork == null) {
                        throw Util.unexpectedNull("adNetwork", "adNetwork", reader)
                    }
                }
                1 -> {
                    zoneId = stringAdapter.fromJson(reader)
                    if (zoneId == null) {
                        throw Util.unexpectedNull("zoneId", "zoneId", reader)
                    }
                }
                2 -> {
                    gapTime = timeAdapter.fromJson(reader)
                    if (gapTime == null) {
                        throw Util.unexpectedNull("gapTime", "gapTime", reader)
                    }
                }
                3 -> {
                    timeout = timeAdapter.fromJson(reader)
                    if (timeout == null) {
                        throw Util.unexpectedNull("timeout", "timeout", reader)
                    }
                }
                4 -> {
                    options_ = adOptionsAdapter.fromJson(reader)
                    if (options_ == null) {
                        throw Util.unexpectedNull("options_", "options", reader)
                    }
                    // Clears bit 4: for example, -1 and inv(0x10) gives 0xFFFFFFEF, which marks
                    // options as supplied.
                    presenceMask = presenceMask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when options was read, so the cast below cannot fail and
        // the ordinary constructor is enough.
        return if (presenceMask == 0x10.inv()) {
            RawAdNetworkAdConfig.AppOpen(
                adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                options = options_ as AdOptions,
            )
        } else {
            // Reached when options is absent: bit 4 is still set, so the defaults constructor
            // fills options with its declared default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RawAdNetworkAdConfig.AppOpen> = constructorRef ?: run {
                val localConstructor = RawAdNetworkAdConfig.AppOpen::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Time::class.java, Time::class.java, AdOptions::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
                localConstructor
            }
            // Missing required fields still throw before the call, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                options_,
                presenceMask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.AppOpen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field, including options, is written, so the output always has all five keys.
        writer.beginObject()
        writer.name("adNetwork")
        stringAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        timeAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        timeAdapter.toJson(writer, value_.timeout)
        writer.name("options")
        adOptionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * The capacity of 50 is the 21-character prefix plus the 28-character class name plus the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.AppOpen")
            append(')')
        }
}
