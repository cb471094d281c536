/*
 * A string-keyed mutable map with per-entry expiration and an explicit save.
 */
package ir.tapsell.internal

import ir.tapsell.utils.common.Time

interface PersistedMap<T> : MutableMap<String, T> {
    fun put(
        key: String,
        value: T,
        expirationTime: Time,
    ): T?

    fun save()
}
