package ir.tapsell.mediation

import ir.tapsell.utils.common.LifecycleState

internal class LifecycleHolder {

    /**
     * enqueue queues on secondaryState, which completes once an ad network has adapters.
     */
    val primaryState = LifecycleState()
    val secondaryState = LifecycleState()

    fun enqueue(todo: () -> Unit) {
        secondaryState.wait(todo)
    }
}
