/*
 * Keeps the user id in persistent storage under a fixed key, exposing an empty stored value as
 * null.
 */
package ir.tapsell.user

import ir.tapsell.internal.TapsellStorage

class UserInfoHolder(tapsellStorage: TapsellStorage) {
    private var id: String by tapsellStorage.storedString("tapsell_user_id", "")
    val userId: String? get() = if (id.isNotEmpty()) id else null

    internal fun updateUserId(id: String) {
        this.id = id
    }
}
