/*
 * Reads and writes Waterfall objects as JSON objects with Moshi, and all four fields are required
 * and non-null. Field names are matched through a prebuilt options table. Each value is handed to
 * a sub-adapter fetched once from the Moshi instance at construction: one for strings, one for
 * AdType and one for the list of ad-network configs. Unknown keys are skipped on read, and writing
 * emits the four keys in a fixed order.
 */
package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

internal class WaterfallJsonAdapter(moshi: Moshi) : JsonAdapter<Waterfall>() {

    /**
     * Order matters: selectName returns the index of the matched name in this list, so the cases 0
     * to 3 in fromJson must stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "zoneId",
        "type",
        "waterfall"
    )

    /**
     * Shared by id and zoneId, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val adTypeAdapter: JsonAdapter<AdType> =
        moshi.adapter(AdType::class.java, emptySet(), "type")

    /**
     * Built from a parameterized List<AdNetworkAdConfig> type so that Moshi resolves an element
     * adapter for AdNetworkAdConfig.
     */
    private val waterfallAdapter: JsonAdapter<List<AdNetworkAdConfig>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdNetworkAdConfig::class.java
            ),
            emptySet(),
            "waterfall"
        )

    override fun toString(): String {
        // Capacity 31 is exactly the length of the text: 20 characters for GeneratedJsonAdapter
        // plus 11 for (Waterfall).
        return buildString(31) {
            append("GeneratedJsonAdapter(Waterfall)")
        }
    }

    /**
     * Collects fields into nullable locals in whatever order they appear, then checks for presence
     * only after the whole object is consumed. A key that occurs twice keeps its last value. An
     * explicit JSON null fails at once through unexpectedNull, while an absent key fails at the
     * end through missingProperty.
     */
    override fun fromJson(reader: JsonReader): Waterfall {
        var id: String? = null
        var zoneId: String? = null
        var type: AdType? = null
        var waterfall: List<AdNetworkAdConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "zoneId",
                    "zoneId",
                    reader
                )
                2 -> type = adTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                3 -> waterfall = waterfallAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "waterfall",
                    "waterfall",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, otherwise the next selectName
                    // would read the leftover value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Waterfall(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
        )
    }

    /**
     * For example, Waterfall("w1", "z1", type, emptyList()) is written as
     * {"id":"w1","zoneId":"z1","type":...,"waterfall":[]}, with the keys always in this order.
     */
    override fun toJson(writer: JsonWriter, value: Waterfall?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("type")
        adTypeAdapter.toJson(writer, value.type)
        writer.name("waterfall")
        waterfallAdapter.toJson(writer, value.waterfall)
        writer.endObject()
    }
}
