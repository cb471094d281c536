package ir.tapsell

import ir.tapsell.internal.TapsellExecutor
import ir.tapsell.utils.common.Time

class Throttler(
    private val executor: TapsellExecutor,
    private val interval: Time,
    callback: (() -> Unit)?,
) {
    private var callback = callback

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * While this is null, runIfCurrent never matches, so no callback fires and nothing
     * reschedules.
     */
    private var key: String? = null

    companion object {
        // Runs the callback and reschedules itself as long as the key is still the current one.
        internal fun runIfCurrent(
            scheduler: Throttler,
            key: String,
        ) {
            if (scheduler.key == key) {
                scheduler.callback?.invoke()

                // Scheduling after the callback spaces runs one interval apart. Changing key ends
                // the chain at its next run.
                scheduler.executor.schedule(
                    scheduler.interval,
                    ThrottleTask(
                        scheduler = scheduler,
                        key = key,
                    ),
                )
            }
        }
    }
}
