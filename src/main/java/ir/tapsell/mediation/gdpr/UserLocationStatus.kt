/*
 * Three-way location status in which only INSIDE_GDPR_COUNTRIES counts as Europe. Its ordinals 0,
 * 1 and 2 are the integers that fromInt maps back.
 */
package ir.tapsell.mediation.gdpr

enum class UserLocationStatus {
    INSIDE_GDPR_COUNTRIES,
    OUTSIDE_GDPR_COUNTRIES,
    UNKNOWN;


    val isEurope: Boolean
        get() = this == INSIDE_GDPR_COUNTRIES

    val isUnknown: Boolean
        get() = this == UNKNOWN

    fun ifStoredAlready(todo: (UserLocationStatus) -> Unit) {
        when (isUnknown) {
            true -> Unit
            else -> todo(this)
        }
    }

    companion object {
        /**
         * Indexes values() by ordinal, so 1 gives OUTSIDE_GDPR_COUNTRIES, and any value outside
         * 0..2 throws ArrayIndexOutOfBoundsException.
         */
        fun fromInt(value: Int): UserLocationStatus {
            return values()[value]
        }
    }
}
