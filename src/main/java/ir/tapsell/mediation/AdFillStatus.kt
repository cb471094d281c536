/*
 * Two outcomes of an ad fill attempt: filled or failed.
 */
package ir.tapsell.mediation

internal enum class AdFillStatus {
    FILLED,
    FAILURE
}
