package ir.tapsell

import ir.tapsell.internal.TapsellExecutor
import ir.tapsell.utils.common.Time

class Debouncer(
    private val executor: TapsellExecutor,

    // The time period to debounce when getting new inputs
    private val debounceTime: Time,

    // Callback to be invoked when the debounce time period have passed.
    callback: (() -> Unit)?,
) {
    /**
     * Internal so DebounceTask reads it when it runs; a later setCallback affects runs already
     * scheduled.
     */
    internal var callback = callback

    // Key of the latest request; a delayed run only fires the callback while its key still matches.
    private var pendingKey = ""

    internal fun getPendingKey() = pendingKey

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }
}
