/*
 * Lists the outcomes a single ad network's fill attempt can report.
 */
package ir.tapsell.mediation.ad.request

enum class AdNetworkFillStatus {
    FILLED,
    FAILED,
    LATE_FILL,
    UNREACHED,
}
