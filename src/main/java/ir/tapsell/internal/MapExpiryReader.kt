/*
 * Reads the entry stored under the preference key plus "_expire" and parses it with the storage's
 * storeTimeMapAdapter into a mutable map.
 */
package ir.tapsell.internal

import ir.tapsell.internal.log.Tlog

internal class MapExpiryReader(
    val storage: TapsellStorage,
    val preference: TapsellStorage.MapPreference,
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() =
        storage.sharedPreferences.getString("${preference.key}_expire", null)?.let { stored ->
            try {
                (storage.storeTimeMapAdapter.fromJson(stored) as Map<String, Any>?)?.toMutableMap()
            } catch (e: Exception) {
                // A parse failure is logged and gives an empty map, as do a missing entry or JSON
                // null, so the caller always gets a mutable map.
                Tlog.error("Utils", e)
                mutableMapOf()
            }
        }
            ?: mutableMapOf<String, Any>()
}
