package ir.tapsell.mediation

import ir.tapsell.utils.common.LifecycleState

internal class LifecycleHolder {

    /**
     * Only primaryState is exposed; enqueue queues on secondaryState instead.
     */
    val primaryState = LifecycleState()
    private val secondaryState = LifecycleState()

    fun enqueue(todo: LifecycleTask) {
        secondaryState.wait(todo)
    }
}
