/*
 * Converts FailedShowResponse to and from a JSON object with the keys adId and message, both
 * required strings. fromJson reads the keys in any order, skips unknown ones and fails on an
 * explicit null or a missing key. It builds the object only once the object is closed. toJson
 * writes adId and then message.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FailedShowResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FailedShowResponse>() {
    /**
     * Index 0 is adId and index 1 is message, matching the when branches in fromJson.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("adId", "message")

    /**
     * This one String adapter reads and writes both fields, although it is requested with the name
     * adId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "adId")

    override fun fromJson(reader: JsonReader): FailedShowResponse {
        reader.beginObject()
        var adId: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // A key outside nameOptions yields -1 and is skipped along with its value, so extra
            // fields do not break parsing.
            when (reader.selectName(nameOptions)) {
                0 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "adId",
                    reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                -1 -> {// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nulls from absent keys are turned into failures here; for example, {"adId":"a"} fails
        // because message is missing.
        return FailedShowResponse(
            adId ?: throw Util.missingProperty("adId", "adId", reader),
            message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FailedShowResponse?) {
        // Writing null is refused; callers needing null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        stringAdapter.toJson(writer, value.adId)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).run {
            append("GeneratedJsonAdapter(FailedShowResponse)")
        }.toString()
    }
}
