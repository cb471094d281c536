/*
 * Outcome of showing an ad: completed, skipped or not known.
 */
package ir.tapsell.mediation.ad.show

enum class AdShowCompletionState {
  COMPLETED,
  SKIPPED,
  UNKNOWN,
}
