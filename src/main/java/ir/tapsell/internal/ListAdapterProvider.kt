/*
 * Builds, from the storage's Moshi instance, a JSON adapter for lists whose elements have the
 * preference's valueType.
 */
package ir.tapsell.internal

import com.squareup.moshi.Types

internal class ListAdapterProvider(
    val storage: TapsellStorage,
    val preference: TapsellStorage.ListPreference,
) : () -> Any {
    override fun invoke() =
        storage.moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java, preference.valueType))
}
