package ir.tapsell

import ir.tapsell.internal.TapsellExecutor
import ir.tapsell.utils.common.IdGenerator
import ir.tapsell.utils.common.Time

class Throttler(
    private val executor: TapsellExecutor,
    private val interval: Time,
    callback: (() -> Unit)? = null,
) {
    private var callback = callback

    fun setAction(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * While this is null, runIfCurrent never matches, so no callback fires and nothing
     * reschedules.
     */
    private var key: String? = null

    val currentId: String? get() = key

    /**
     * Starts a new chain: the callback runs one interval from now and every interval after, until
     * the id is cleared or replaced.
     */
    fun generateNewIdAndResetUntilNext() {
        val newKey = IdGenerator.generateId().also { key = it }
        executor.schedule(interval, ThrottleTask(this, newKey))
    }

    fun clearCurrentId() {
        key = null
    }

    companion object {
        // Runs the callback and reschedules itself as long as the key is still the current one.
        internal fun runIfCurrent(
            throttler: Throttler,
            key: String,
        ) {
            if (throttler.key == key) {
                throttler.callback?.invoke()

                // Scheduling after the callback spaces runs one interval apart. Changing key ends
                // the chain at its next run.
                throttler.executor.schedule(
                    throttler.interval,
                    ThrottleTask(
                        throttler = throttler,
                        key = key,
                    ),
                )
            }
        }
    }
}
