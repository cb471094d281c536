/*
 * Converts AdShowCompletionData to and from a JSON object with the keys adId and completionState.
 * fromJson accepts the keys in any order and collects them in nullable locals. It skips unknown
 * keys and builds the object only after the closing brace, failing if a key held null or never
 * appeared. toJson always writes both keys in a fixed order, using the adapters the Moshi instance
 * supplies for each field type.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.show.AdShowCompletionState

internal class AdShowCompletionDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdShowCompletionData>() {
    /**
     * Indexes here match the when branches in fromJson (0 is adId, 1 is completionState), so
     * reordering the names means renumbering those branches.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "adId", "completionState"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "adId")

    private val completionStateAdapter: JsonAdapter<AdShowCompletionState> =
        moshi.adapter(AdShowCompletionState::class.java, setOf(), "completionState")

    override fun fromJson(reader: JsonReader): AdShowCompletionData {
        reader.beginObject()
        var adId: String? = null
        var completionState: AdShowCompletionState? = null
        while (reader.hasNext()) {
            // selectName gives the matched key's index in nameOptions, or -1 for any other key.
            when (reader.selectName(nameOptions)) {
                // An explicit JSON null fails here at once, so a present but null key never
                // reaches the missing-property check.
                0 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "adId", "adId",
                    reader
                )
                1 -> completionState = completionStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "completionState", "completionState",
                    reader
                )
                -1 -> {// Unknown name, skip it.
                    // The name and its value are both consumed so the reader stops at the next
                    // key; for example, in {"adId":"a","x":1,...} the x entry is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that was absent is detected only here, after the whole object has been
        // read.
        return AdShowCompletionData(
            adId ?: throw Util.missingProperty("adId", "adId", reader),
            completionState ?: throw Util.missingProperty(
                "completionState", "completionState",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AdShowCompletionData?) {
        // A null value is refused; a caller that must write null has to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("adId")
        stringAdapter.toJson(writer, value.adId)
        writer.name("completionState")
        completionStateAdapter.toJson(writer, value.completionState)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(42).run {
            append("GeneratedJsonAdapter(AdShowCompletionData)")
        }.toString()
    }
}
