/*
 * Gets a Moshi adapter for a class with no qualifier annotations, passing annotation as the third
 * argument; a null result throws NullPointerException naming fallback.
 */
package ir.tapsell.sentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object SentryMoshiAdapters {

    @JvmStatic
    fun <T> createAdapter(
        moshi: Moshi,
        type: Class<*>,
        annotation: String,
        fallback: String
    ): JsonAdapter<T> {
        val adapter: JsonAdapter<T>? = moshi.adapter(type, emptySet(), annotation)
        return adapter ?: throw NullPointerException("$fallback must not be null")
    }
}
