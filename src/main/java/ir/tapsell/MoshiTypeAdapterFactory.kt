package ir.tapsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads untyped JSON (Any) as moshi does, but with whole numbers as Long rather than Double, at any
 * depth: TapsellConfig's getters and the stored maps expect Long.
 */
internal class MoshiTypeAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only unannotated Any is handled; other types fall through to moshi's own adapters.
        if (type != Any::class.java || annotations.isNotEmpty()) return null
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            // readJsonValue gives every number as a Double. For example, 3.0 becomes 3L and 2.5
            // stays a Double. Whole values beyond Long's range clamp to Long.MAX_VALUE or
            // MIN_VALUE.
            override fun fromJson(reader: JsonReader): Any? = reader.readJsonValue().wholeToLong()

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }

    private fun Any?.wholeToLong(): Any? = when (this) {
        is Double -> if (this % 1 == 0.0) toLong() else this
        is Map<*, *> -> mapValues { it.value.wholeToLong() }
        is List<*> -> map { it.wholeToLong() }
        else -> this
    }
}
