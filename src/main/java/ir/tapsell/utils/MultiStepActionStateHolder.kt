/*
 * Tracks numbered steps until count distinct ones are reported, then calls each waiting callback
 * once. The callback gets true unless some step was first reported as a failure; with count zero,
 * wait gets true at once.
 */
package ir.tapsell.utils

class MultiStepActionStateHolder(private val count: Int) {
    private val listeners = mutableListOf<(Boolean) -> Unit>()
    private val completedSteps = mutableSetOf<Int>()
    private var succeeded = true

    fun onSuccess(step: Int) {
        completedSteps.add(step)
        callListenersIfCompleted()
    }

    fun onFailure(step: Int) {
        // A failure counts only when the step is new, so a step already reported as a success
        // stays successful.
        if (completedSteps.add(step))
            succeeded = false
        callListenersIfCompleted()
    }

    fun wait(todo: (success: Boolean) -> Unit) {
        if (isCompleted())
            todo(succeeded)
        else
            listeners.add(todo)
    }

    private fun callListenersIfCompleted() {
        if (isCompleted()) {
            for (listener in listeners) {
                listener(succeeded)
            }
            listeners.clear()
        }
    }

    private fun isCompleted(): Boolean = completedSteps.size == count
}
