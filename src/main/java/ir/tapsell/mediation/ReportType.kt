/*
 * Lists the four report kinds; their names match Report's JSON type labels.
 */
package ir.tapsell.mediation

enum class ReportType {
    FILL,
    IMPRESSION,
    REFILL,
    REVENUE
}
