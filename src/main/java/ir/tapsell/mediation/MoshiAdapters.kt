/*
 * Fetches a Moshi adapter for the given class with no qualifier annotations and passes fieldName
 * through; the type must be non-null.
 */
package ir.tapsell.mediation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal object MoshiAdapters {
    @JvmStatic
    fun <T> adapterFor(
        moshi: Moshi,
        type: Class<*>?,
        fieldName: String,
        nullCheckMessage: String
    ): JsonAdapter<T> = moshi.adapter(
        type!!,
        emptySet<Annotation>(),
        fieldName
    )
}
