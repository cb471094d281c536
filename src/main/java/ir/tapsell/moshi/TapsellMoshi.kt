/*
 * Wraps a replaceable Moshi instance preloaded with the project's adapter factories and
 * DateAdapter, and offers adapter lookups plus JSON helpers that throw instead of returning null.
 */
package ir.tapsell.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import ir.tapsell.MoshiTypeAdapterFactory
import ir.tapsell.internal.TapsellException
import ir.tapsell.utils.common.TimeAdapterFactory

import java.lang.reflect.Type

class TapsellMoshi(var moshi: Moshi) {

    constructor() : this(
        Moshi.Builder()
            .add(MoshiTypeAdapterFactory())
            .add(TimeAdapterFactory)
            .add(DateAdapter())
            .build()
    )

    @Suppress("UNCHECKED_CAST")
    fun <T> adapter(type: Class<T>): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    fun <T> adapter(type: Type): JsonAdapter<T> {
        @Suppress("UNCHECKED_CAST")
        return moshi.adapter(type)
    }

    fun enhance(enhancer: Moshi.Builder.() -> Unit) {
        // Replaces moshi in place, so every later lookup through this wrapper sees the added
        // adapters, while adapters already obtained keep the old instance.
        moshi = moshi.newBuilder().apply(enhancer).build()
    }

    /**
     * Leaves this wrapper unchanged and returns a new one built from a copy of its builder.
     */
    fun extend(enhancer: Moshi.Builder.() -> Unit) =
        TapsellMoshi(moshi.newBuilder().apply(enhancer).build())

    /**
     * A null result from the adapter becomes a TapsellException naming the class.
     */
    fun <T> fromJson(type: Class<T>, value: String) =
        adapter(type).fromJson(value) ?: throw TapsellException("Unable to deserialize ${type.simpleName} value.")

    fun <T> toJson(type: Class<T>, value: T) =
        adapter(type).toJson(value) ?: throw TapsellException("Unable to serialize ${type.simpleName} value.")
}
