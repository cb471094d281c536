/*
 * Acts as a one-shot completion flag. Callbacks passed to wait before complete are attached to a
 * relay that emits only once; callbacks passed after completion run at once.
 */
package ir.tapsell.utils.common

import ir.tapsell.utils.common.rx.PublishRelay
import ir.tapsell.utils.common.rx.justDo

class LifecycleState {
    private var isCompleted = false
    private val relay = PublishRelay<Boolean>()

    fun complete() {
        if (!isCompleted)
            relay.accept(true)
        isCompleted = true
    }

    fun isCompleted() = isCompleted

    fun wait(todo: () -> Unit) {
        if (isCompleted)
            todo()
        else
            relay.justDo { todo() }
    }
}
