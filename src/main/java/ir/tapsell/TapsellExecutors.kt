package ir.tapsell

import ir.tapsell.internal.TapsellExecutor

internal object TapsellExecutors {
    private val computationExecutor: TapsellExecutor =
        TapsellExecutor(
            "computation thread",
            1,
        )

    private val ioExecutor: TapsellExecutor =
        TapsellExecutor(
            "io thread",
            (Runtime.getRuntime().availableProcessors() * 2).coerceAtMost(8),
        )

    private val utilityHelper: MainThreadExecutor = MainThreadExecutor()

    internal val computationThread: TapsellExecutor
        get() = computationExecutor
    internal val networkThread: TapsellExecutor
        get() = ioExecutor
    internal val mainThread: MainThreadExecutor
        get() = utilityHelper
}
