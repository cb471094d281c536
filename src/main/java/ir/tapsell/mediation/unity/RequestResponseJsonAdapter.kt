/*
 * Converts RequestResponse to and from a JSON object with the keys requestId and adId, both
 * required strings. fromJson reads the keys in any order, skips unknown ones and fails on an
 * explicit null or a missing key. It constructs the result only after endObject. toJson writes
 * requestId and then adId.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RequestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RequestResponse>() {
    /**
     * Index 0 is requestId and index 1 is adId; the branches in fromJson depend on this order.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("requestId", "adId")

    /**
     * One String adapter handles both fields even though it is requested with the name requestId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "requestId")

    override fun fromJson(reader: JsonReader): RequestResponse {
        reader.beginObject()
        var requestId: String? = null
        var adId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
                    "requestId", reader)
                1 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "adId",
                    reader)
                -1 -> {// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails here; for example, {"adId":"a"} fails for requestId.
        return RequestResponse(
            requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
            adId ?: throw Util.missingProperty("adId", "adId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestResponse?) {
        // A null value is refused; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("adId")
        stringAdapter.toJson(writer, value.adId)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).run {
            append("GeneratedJsonAdapter(RequestResponse)")
        }.toString()
    }
}
