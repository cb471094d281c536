/*
 * Converts between JSON objects and WaterfallResponse.PreRoll values with Moshi, handing each of
 * the three fields to a per-type adapter taken from the Moshi instance at construction. Reading
 * matches keys by their position in options and collects values into locals. A bit mask records
 * whether adType was seen, so that an absent adType gets the class's default through a reflected
 * constructor. Writing emits the three fields in a fixed order, and the only state kept between
 * calls is the cached constructor.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.AdType
import java.lang.reflect.Constructor

internal class WaterfallResponse_PreRollJsonAdapter(moshi: Moshi) : JsonAdapter<WaterfallResponse.PreRoll>() {
    /**
     * The index in this list is what selectName returns: 0 for waterfallId, 1 for adType, 2 for
     * waterfall, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("waterfallId",
            "adType", "waterfall")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "waterfallId")

    private val adTypeAdapter: JsonAdapter<AdType> =
            moshi.adapter(AdType::class.java, emptySet(), "adType")

    private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.PreRoll>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RawAdNetworkAdConfig.PreRoll::class.java),
                    emptySet(), "waterfall")

    /**
     * This is looked up on the first read that lacks adType and reused after that; concurrent
     * first reads may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<WaterfallResponse.PreRoll>? = null

    override fun fromJson(reader: JsonReader): WaterfallResponse.PreRoll {
        var waterfall: List<RawAdNetworkAdConfig.PreRoll>? = null
        var waterfallId: String? = null
        var adType: AdType? = null
        // All bits set means every defaultable parameter still uses its default; bit 0x2 stands
        // for adType, the second constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once here, while a key that never appears is only
                // reported after the loop; a repeated key overwrites the earlier value.
                0 -> waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
                        "waterfallId", reader)
                1 -> {
                    adType = adTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType", "adType",
                            reader)
                    // adType has a default value; clear its bit once it is present
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> waterfall = waterfallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfall",
                        "waterfall", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 0x2 from -1 gives -3, so this branch runs only when adType was read, and
        // the primary constructor then takes all three values directly.
        return if (mask0 == -3) {
            WaterfallResponse.PreRoll(
                    waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId",
                            "waterfallId", reader),
                    adType = adType as AdType,
                    waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
            )
        } else {
            // The synthetic constructor takes the three values, the mask and a marker argument;
            // with bit 0x2 still set it ignores the null adType and applies the declared default.
            val localConstructor: Constructor<WaterfallResponse.PreRoll> =
                    this.constructorRef ?: WaterfallResponse.PreRoll::class.java.getDeclaredConstructor(String::class.java,
                            AdType::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                    adType,
                    waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WaterfallResponse.PreRoll?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value.waterfallId)

        writer.name("adType")
        adTypeAdapter.toJson(writer, value.adType)

        writer.name("waterfall")
        waterfallAdapter.toJson(writer, value.waterfall)

        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 47 fits the result exactly: 21 characters of prefix, 25 of the class name
        // and 1 closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("WaterfallResponse.PreRoll")
            append(')')
        }
    }
}
