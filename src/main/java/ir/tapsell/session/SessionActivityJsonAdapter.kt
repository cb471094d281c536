/*
 * Moshi adapter that reads and writes SessionActivity as a JSON object with four fields. Reading
 * collects each known field into a nullable local, skips unknown names, and only builds the object
 * after the closing brace. The build throws if any field is absent. Writing emits the four fields
 * in a fixed order through the same field adapters.
 */
package ir.tapsell.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.utils.common.Time

class SessionActivityJsonAdapter(moshi: Moshi) : JsonAdapter<SessionActivity>() {
    /**
     * The index that selectName returns follows this order, from 0 for name to 3 for duration, and
     * the when branches in fromJson depend on it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("name", "startTime", "originalStartTime", "duration")

    val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * One Time adapter serves both startTime and originalStartTime.
     */
    val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
            emptySet(), "startTime")

    /**
     * Uses the primitive long type, so a JSON null makes fromJson return null, which the reading
     * code turns into an exception.
     */
    val durationAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "duration")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SessionActivity").append(')')
    }

    override fun fromJson(reader: JsonReader): SessionActivity {
        var name: String? = null
        var startTime: Time? = null
        var originalStartTime: Time? = null
        var duration: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value is rejected at once, which is separate from the
                // missing-field check made after the object ends.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> startTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                2 -> originalStartTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalStartTime", "originalStartTime", reader)
                3 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown fields are consumed whole, so extra keys in stored JSON do not break
                    // reading.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the same key appears twice, the last value read is the one used. Any field never seen
        // throws missingProperty.
        return SessionActivity(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                originalStartTime = originalStartTime ?: throw Util.missingProperty("originalStartTime", "originalStartTime", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader))
    }

    /**
     * Null is rejected rather than written. Nullable values must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SessionActivity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)

        writer.name("startTime")
        timeAdapter.toJson(writer, value_.startTime)

        writer.name("originalStartTime")
        timeAdapter.toJson(writer, value_.originalStartTime)

        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
