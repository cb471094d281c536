/*
 * Reads a list preference by parsing the JSON string stored under its key with the preference's
 * adapter into a mutable list.
 */
package ir.tapsell.internal

import ir.tapsell.internal.log.Tlog

internal class ListPreferenceReader(
    val storage: TapsellStorage,
    val preference: TapsellStorage.ListPreference,
) : () -> Any {
    override fun invoke() =
        storage.sharedPreferences.getString(preference.key, null)?.let { stored ->
            try {
                @Suppress("UNCHECKED_CAST")
                (preference.adapter.value.fromJson(stored) as List<Any>?)?.toMutableList()
            } catch (e: Exception) {
                Tlog.error("Utils", e)
                mutableListOf()
            }
        }
            ?: mutableListOf<Any>()
}
