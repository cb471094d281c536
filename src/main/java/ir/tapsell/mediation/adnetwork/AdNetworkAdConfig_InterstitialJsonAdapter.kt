/*
 * Reads and writes AdNetworkAdConfig.Interstitial as a JSON object keyed adNetwork, zoneId,
 * gapTime, timeout and options, with the same layout as Banner field for field. Sub-adapters for
 * the network name, String, Time and AdOptions are resolved from Moshi when this adapter is built
 * and reused on every call, and gapTime and timeout both go through the same Time adapter.
 * fromJson accepts keys in any order and ignores unknown ones. toJson emits all five keys in
 * declaration order.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ir.tapsell.utils.common.Time

class AdNetworkAdConfig_InterstitialJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkAdConfig.Interstitial>() {
    /**
     * The index order of these names defines the when branches below: adNetwork is 0 and options
     * is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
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

    private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(
        AdOptions::class.java, emptySet(),
        "options"
    )

    /**
     * 52 = 21 for "GeneratedJsonAdapter(" + 30 for "AdNetworkAdConfig.Interstitial" + 1 for ")",
     * so the builder never has to grow.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Interstitial").append(')')
    }

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Interstitial {
        reader.beginObject()

        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions? = null

        // Loops until the object's closing brace. Any key that is present with an explicit JSON
        // null fails at once through unexpectedNull rather than falling back to a default.
        while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue
                    // discards its whole value, including any nested object or array.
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
                    options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                }
            }
        }

        reader.endObject()

        // Every property is mandatory, so an object that has adNetwork and zoneId but no gapTime
        // fails here with a missing-property error naming gapTime.
        return AdNetworkAdConfig.Interstitial(
            adNetwork = adNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
            zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
            gapTime = gapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
            timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
            options = options ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.Interstitial?) {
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
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
