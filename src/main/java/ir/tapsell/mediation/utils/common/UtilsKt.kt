/*
 * Helpers that create a BehaviorRelay per key on first lookup and convert dp to pixels.
 */
package ir.tapsell.mediation.utils.common

import android.content.Context
import android.util.TypedValue

import ir.tapsell.utils.common.rx.BehaviorRelay

internal fun <T : Any> MutableMap<String, BehaviorRelay<T>>.fetchOrCreate(key: String): BehaviorRelay<T> =
    this.getOrPut(key) { BehaviorRelay() }

internal fun normalizedPixel(context: Context, dpValue: Int): Int {
    // Negative input is returned unconverted; 3 dp at density 1.5 gives 4.5 pixels, which toInt
    // truncates to 4.
    return if (dpValue >= 0) {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    } else {
        dpValue
    }
}
