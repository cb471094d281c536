/*
 * Reads a map preference by parsing the JSON string stored under its key with the preference's
 * adapter into a mutable map.
 */
package ir.tapsell.internal

import ir.tapsell.internal.log.Tlog

internal class MapPreferenceReader(
    val storage: TapsellStorage,
    val preference: TapsellStorage.MapPreference,
) : () -> Any {
    override fun invoke() =
        storage.sharedPreferences.getString(preference.key, null)?.let { stored ->
            try {
                @Suppress("UNCHECKED_CAST")
                (preference.adapter.value.fromJson(stored) as Map<String, Any>?)?.toMutableMap()
            } catch (e: Exception) {
                // A parse failure is logged and gives an empty map, as does a missing key or a
                // stored JSON null.
                Tlog.error("Utils", e)
                mutableMapOf()
            }
        }
            ?: mutableMapOf<String, Any>()
}
