/*
 * Holds the process-wide executors and exposes them read-only: one for computation, one pooled for
 * IO and one for the main thread.
 */
package ir.tapsell

import ir.tapsell.internal.TapsellExecutor

internal object TapsellExecutors {
    private val computationExecutor: TapsellExecutor =
        TapsellExecutor(
            "computation thread",
            1,
        )

    /**
     * The second argument is twice the processor count, capped at 8: 2 cores give 4, and 6 cores
     * give 8.
     */
    private val networkExecutor: TapsellExecutor =
        TapsellExecutor(
            "io thread",
            (Runtime.getRuntime().availableProcessors() * 2).coerceAtMost(8),
        )

    private val mainThreadExecutor: MainThreadExecutor = MainThreadExecutor()

    internal val cpuExecutor: TapsellExecutor
        get() = computationExecutor
    internal val ioExecutor: TapsellExecutor
        get() = networkExecutor
    internal val uiExecutor: MainThreadExecutor
        get() = mainThreadExecutor
}
