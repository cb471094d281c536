package ir.tapsell.mediation

import ir.tapsell.mediation.ad.waterfall.Waterfall

/**
 * Callback that receives a Waterfall; as a fun interface, a lambda can implement it.
 */
internal fun interface WaterfallListener {
        fun onWaterfall(waterfall: Waterfall)
}
