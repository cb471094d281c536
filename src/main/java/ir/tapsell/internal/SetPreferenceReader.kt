/*
 * Reads a set preference that is stored as a JSON list and converts the parsed list to a mutable
 * set, so duplicate elements are dropped.
 */
package ir.tapsell.internal

import ir.tapsell.internal.log.Tlog

internal class SetPreferenceReader(
    val storage: TapsellStorage,
    val preference: TapsellStorage.SetPreference,
) : () -> Any {
    override fun invoke() =
        storage.sharedPreferences.getString(preference.key, null)?.let { stored ->
            try {
                @Suppress("UNCHECKED_CAST")
                (preference.adapter.value.fromJson(stored) as List<Any>?)?.toMutableSet()
            } catch (e: Exception) {
                // A parse failure is logged and gives an empty set, as does a missing key or a
                // stored JSON null.
                Tlog.error("Utils", e)
                mutableSetOf()
            }
        }
            ?: mutableSetOf<Any>()
}
