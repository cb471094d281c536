/*
 * Enumerates the statuses an ad can hold, starting from INITIAL.
 */
package ir.tapsell.mediation

internal enum class AdStatus {
    INITIAL,
    VERIFIED,
    CLOSED,
    CLICKED,
    FAILED,
    REWARDED
}
