/*
 * A two-state app activity flag, read from its exact name or an integer code; any other input
 * throws IllegalArgumentException instead of falling back.
 */
package ir.tapsell.internal

enum class AppStatus {
    ACTIVE,
    IN_ACTIVE,
    ;

    val isDisabled
        get() = this == IN_ACTIVE

    companion object {
        fun fromString(value: String): AppStatus {
            // Matching is case-sensitive, so "active" throws.
            return when (value) {
                "ACTIVE" -> ACTIVE
                "IN_ACTIVE" -> IN_ACTIVE
                else -> throw IllegalArgumentException("Unknown AppStatus value: $value")
            }
        }

        fun fromInt(value: Int): AppStatus {
            return when (value) {
                // 0 is active and 1 is inactive; for example, 2 throws.
                0 -> ACTIVE
                1 -> IN_ACTIVE
                else -> throw IllegalArgumentException("Unknown AppStatus value: $value")
            }
        }
    }
}
