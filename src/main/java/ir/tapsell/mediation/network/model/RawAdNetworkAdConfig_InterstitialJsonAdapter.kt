/*
 * Converts RawAdNetworkAdConfig.Interstitial to and from a JSON object with Moshi, using field
 * adapters fetched once from the Moshi instance. fromJson reads the five known keys in any order,
 * skips unknown ones and records in a bit mask whether options, the only defaultable property,
 * appeared. With options present the normal constructor is called; otherwise a cached reflective
 * default-argument constructor receives the mask so the class's own default fills options. toJson
 * writes all five keys in a fixed order.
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

internal class RawAdNetworkAdConfig_InterstitialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RawAdNetworkAdConfig.Interstitial>() {
    /**
     * selectName returns the index in this list, so branch 0 handles adNetwork through branch 4
     * for options; reordering the names reroutes the branches.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
        "options"
    )

    /**
     * Shared by adNetwork and zoneId, just as timeAdapter serves both gapTime and timeout.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "adNetwork")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
        "gapTime")

    private val adOptionsAdapter: JsonAdapter<AdOptions> =
        moshi.adapter(AdOptions::class.java, emptySet(), "options")

    /**
     * Volatile so a constructor stored by one thread is seen by others; two racing threads may
     * both look it up, and either result is kept.
     */
    @Volatile
    private var constructor: Constructor<RawAdNetworkAdConfig.Interstitial>? = null

    /**
     * 55 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Interstitial").append(')')
    }

    override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.Interstitial {
        var adNetwork: String? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions? = null
        // All bits start set; only bit 4 (0x10) is ever cleared, marking options as present.
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    // An explicit JSON null for a required key fails here, before the
                    // missing-property check.
                    adNetwork = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetwork", "adNetwork", reader)
                }
                1 -> {
                    zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
                }
                2 -> {
                    gapTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gapTime", "gapTime", reader)
                }
                3 -> {
                    timeout = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                }
                4 -> {
                    options = adOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: a body containing options leaves mask at 0xffffffef and takes the direct
        // constructor; without it mask stays 0xffffffff and the reflective path runs.
        @Suppress("LocalVariableName")
        if (mask == 0xffffffef.toInt()) {
            // The cast is needed because options is a nullable local; this branch is reached only
            // after branch 4 assigned it a non-null value.
            @Suppress("UNCHECKED_CAST")
            return RawAdNetworkAdConfig.Interstitial(
                adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                options = options as AdOptions
            )
        } else {
            // Parameter types must match the class's synthetic default-argument constructor: the
            // five properties, an Int mask and the marker.
            val localConstructor: Constructor<RawAdNetworkAdConfig.Interstitial> = this.constructor ?:
            RawAdNetworkAdConfig.Interstitial::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Time::class.java,
                Time::class.java,
                AdOptions::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }
            // options may be null here; its set bit in mask tells the constructor to apply the
            // declared default.
            return localConstructor.newInstance(
                adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
                timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                options,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.Interstitial?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, so input that omitted options produces output that includes
        // it.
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
}
