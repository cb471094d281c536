/*
 * Ad formats the mediation layer tells apart; each AdFillInfo records one.
 */
package ir.tapsell.mediation.ad

internal enum class AdType {
    REWARDED, INTERSTITIAL, APP_OPEN, BANNER, NATIVE, PRE_ROLL
}
