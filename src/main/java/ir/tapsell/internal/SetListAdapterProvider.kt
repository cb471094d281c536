/*
 * Builds a Moshi list adapter for a set preference's valueType, because sets are stored as JSON
 * lists.
 */
package ir.tapsell.internal

import com.squareup.moshi.Types

internal class SetListAdapterProvider(
    val storage: TapsellStorage,
    val preference: TapsellStorage.SetPreference,
) : () -> Any {
    override fun invoke() =
        storage.moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java, preference.valueType))
}
