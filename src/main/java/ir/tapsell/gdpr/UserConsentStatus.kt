/*
 * Three consent states, each with an optional Boolean; the helpers run a callback only for a known
 * state.
 */
package ir.tapsell.gdpr

enum class UserConsentStatus(val value: Boolean? = null) {
    APPROVED(true),
    REJECTED(false),
    UNKNOWN(null);

    fun ifSelectedByUser(action: (boolean: Boolean) -> Unit) =
        value?.let { action(it) }

    fun isUnknown() = this == UNKNOWN

    fun ifKnown(action: (status: UserConsentStatus) -> Unit) {
        if (!isUnknown()) {
            action(this)
        }
    }

    companion object {
        /**
         * Maps by declaration order (0 is APPROVED); other indexes throw.
         */
        fun fromInt(value: Int) = values()[value]
    }
}
