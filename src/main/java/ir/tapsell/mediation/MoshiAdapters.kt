package ir.tapsell.mediation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal object MoshiAdapters {
    /**
     * nullCheckMessage is ignored, and no annotations are passed to the adapter lookup.
     */
    @JvmStatic
    fun adapterFor(
        moshi: Moshi,
        type: Class<out kotlin.Any>,
        fieldName: String,
        nullCheckMessage: String
    ): JsonAdapter<Any?> = moshi.adapter(
        type,
        emptySet<Annotation>(),
        fieldName
    )
}
