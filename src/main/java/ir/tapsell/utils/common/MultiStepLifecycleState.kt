/*
 * Keeps one LifecycleState per named step, plus a merged state that completes once every step has
 * completed.
 */
package ir.tapsell.utils.common

class MultiStepLifecycleState(steps: List<String>) {
    private val states = steps.associateWith { LifecycleState() }
    private val mergedLifecycleState = LifecycleState()

    fun complete(step: String) {
        states[step]?.complete()
        if (states.isEmpty() || states.all { it.value.isCompleted() }) {
            mergedLifecycleState.complete()
        }
    }

    fun wait(step: String? = null, todo: () -> Unit) {
        step?.let {
            // An unknown step name gives null here, so the callback waits on the merged state
            // instead.
            states[it]?.wait(todo)
        } ?: mergedLifecycleState.wait(todo)
    }
}
