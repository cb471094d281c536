/*
 * Builds, from the storage's Moshi instance, a JSON adapter for maps with String keys and values
 * of the preference's valueType.
 */
package ir.tapsell.internal

import com.squareup.moshi.Types

internal class MapAdapterProvider(
    val storage: TapsellStorage,
    val preference: TapsellStorage.MapPreference,
) : () -> Any {
    override fun invoke() =
        storage.moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                preference.valueType
            )
        )
}
