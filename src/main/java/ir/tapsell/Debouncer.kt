package ir.tapsell

import ir.tapsell.internal.TapsellExecutor
import ir.tapsell.utils.common.IdGenerator
import ir.tapsell.utils.common.Time

class Debouncer(
    private val executor: TapsellExecutor,

    // The time period to debounce when getting new inputs
    private val debounceTime: Time,

    // Callback to be invoked when the debounce time period have passed.
    callback: (() -> Unit)? = null,
) {
    /**
     * Internal so DebounceTask reads it when it runs; a later setAction affects runs already
     * scheduled.
     */
    internal var callback = callback

    // Key of the latest request; a delayed run only fires the callback while its key still matches.
    private var pendingKey = ""

    internal fun getPendingKey() = pendingKey

    fun setAction(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * Replaces the pending key, so only the run scheduled now fires the callback, debounceTime after
     * the latest request.
     */
    fun generateNewIdAndWaitForNext() {
        val key = IdGenerator.generateId().also { pendingKey = it }
        executor.schedule(debounceTime, DebounceTask(this, key))
    }
}
