/*
 * Reads and writes WaterfallResponse.Rewarded as a JSON object with keys waterfallId, adType and
 * waterfall, reusing adapters obtained from Moshi once per instance. fromJson fills locals while
 * scanning keys, then builds the value either through the primary constructor or, when adType is
 * absent, through a cached reflected default-arguments constructor driven by a bit mask. toJson
 * writes the same keys in a fixed order.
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

internal class WaterfallResponse_RewardedJsonAdapter(moshi: Moshi) : JsonAdapter<WaterfallResponse.Rewarded>() {
    private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "adType", "waterfall")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "waterfallId")

    private val adTypeAdapter: JsonAdapter<AdType> =
            moshi.adapter(AdType::class.java, emptySet(), "adType")

    private val nullableListOfRewardedAdAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Rewarded>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RawAdNetworkAdConfig.Rewarded::class.java), emptySet(), "waterfall")

    /**
     * This is cached after the first read without adType, so reflection runs at most once per
     * adapter unless two first reads race.
     */
    @Volatile
    private var constructorRef: Constructor<WaterfallResponse.Rewarded>? = null

    override fun fromJson(reader: JsonReader): WaterfallResponse.Rewarded {
        var waterfallId: String? = null
        var adType: AdType? = null
        var waterfall: List<RawAdNetworkAdConfig.Rewarded>? = null
        // Bit 0x2 set means adType should take its default; it starts set and is cleared only when
        // the key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId", "waterfallId", reader)
                }
                1 -> {
                    adType = adTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType", "adType", reader)
                    // adType has a default value; clear its bit once it is present
                    mask0 = mask0 and (0x00000002).inv()
                }
                // A null list in the JSON throws unexpectedNull, whereas a missing waterfall key
                // throws missingProperty when the object is built.
                2 -> waterfall = nullableListOfRewardedAdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfall", "waterfall", reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are consumed with their whole value, nested content included,
                    // so the reader stays aligned for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is 0xFFFFFFFD, meaning only the adType bit was cleared, so the cast of adType cannot
        // meet null here.
        return if (mask0 == -3) {
            WaterfallResponse.Rewarded(
                    waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                    adType = adType as AdType,
                    waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
            )
        } else {
            // The parameter list must match the synthetic constructor exactly: three fields, an
            // int mask and the default-constructor marker type.
            val localConstructor: Constructor<WaterfallResponse.Rewarded> =
                    this.constructorRef ?: WaterfallResponse.Rewarded::class.java.getDeclaredConstructor(String::class.java, AdType::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                    adType,
                    waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WaterfallResponse.Rewarded?) {
        // Only non-null values can be written here; a nullable property has to use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value.waterfallId)

        writer.name("adType")
        adTypeAdapter.toJson(writer, value.adType)

        writer.name("waterfall")
        nullableListOfRewardedAdAdapter.toJson(writer, value.waterfall)

        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 48 is the 21-character prefix, the 26-character class name and the closing
        // parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("WaterfallResponse.Rewarded")
            append(')')
        }
    }
}
