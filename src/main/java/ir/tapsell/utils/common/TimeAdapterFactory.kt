package ir.tapsell.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Writes a Time as a whole number of milliseconds, or of the unit its qualifier names (Days,
 * Hours, Minutes, Millis).
 */
object TimeAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != Time::class.java) return null
        // Only the first qualifier counts. An unknown one returns null, so Moshi goes on to the
        // next factory.
        val unit = when (annotations.firstOrNull()?.annotationClass) {
            null, Millis::class -> TimeUnit.MILLISECONDS
            Minutes::class -> TimeUnit.MINUTES
            Hours::class -> TimeUnit.HOURS
            Days::class -> TimeUnit.DAYS
            else -> return null
        }
        return object : JsonAdapter<Time>() {
            /**
             * A JSON null never gets here, because nullSafe reads it as a null Time.
             */
            override fun fromJson(reader: JsonReader) = millis(unit.toMillis(reader.nextLong()))

            override fun toJson(writer: JsonWriter, value: Time?) {
                // The conversion truncates: 90 minutes written under Hours comes out as 1, and
                // reads back as 60 minutes.
                writer.value(unit.convert(value!!.toMillis(), TimeUnit.MILLISECONDS))
            }
        }.nullSafe()
    }
}
