/*
 * Converts NativeShowInfo to and from a JSON object with the keys requestId and content. Each
 * value is handed to an adapter taken from the Moshi instance at construction. Reading matches
 * each name against a fixed option list and stores the value in a local. The object is built only
 * after the closing brace, so key order does not matter. Writing always emits the two keys in the
 * same order.
 */
package ir.tapsell.mediation.adapter.legacy.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ir.tapsell.mediation.adapter.legacy.adaptation.nativeads.LegacyNativeBannerContent

class NativeShowInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeShowInfo>() {
    /**
     * The positions here are the indexes matched in fromJson: 0 is requestId and 1 is content, so
     * reordering these names means changing those cases too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "content")

    private val requestIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "requestId")

    private val contentAdapter: JsonAdapter<LegacyNativeBannerContent> =
            moshi.adapter(LegacyNativeBannerContent::class.java, emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(NativeShowInfo)"

    override fun fromJson(reader: JsonReader): NativeShowInfo {
        var requestId: String? = null
        var content: LegacyNativeBannerContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one in the local.
            when (reader.selectName(options)) {
                0 ->
                        requestId = requestIdAdapter.fromJson(reader) ?: throw
                                Util.unexpectedNull("requestId", "requestId", reader)
                1 ->
                        content = contentAdapter.fromJson(reader) ?: throw
                                Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"requestId":"a"} with no content leaves content null, so a missing-property
        // error for content is thrown here.
        return NativeShowInfo(
                requestId = requestId ?: throw Util.missingProperty("requestId", "requestId",
                        reader),
                content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NativeShowInfo?) {
        // Null input is rejected; to write null, callers must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        requestIdAdapter.toJson(writer, value.requestId)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
