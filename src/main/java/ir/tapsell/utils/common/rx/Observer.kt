/*
 * Delivers elements to an Executor's callbacks, shaping the flow with a debouncer, a throttler or
 * a bulk counter. An element is dropped unless every filter accepts it, and currentElement holds
 * the latest element for the timer-driven actions.
 */
package ir.tapsell.utils.common.rx

import ir.tapsell.Debouncer
import ir.tapsell.Throttler

class Observer<T>(
    private val on: Executor<T>,
    private val filters: List<Filter<T>> = emptyList(),
    debouncer: Debouncer? = null,
    throttler: Throttler? = null,
    private val bulkCount: Int = 1,
) {
    private var count = 0

    private var currentElement: T? = null

    private val debouncer = debouncer?.also {
        it.setAction {
            currentElement?.let(on.onNext)
        }
    }

    private val throttler = throttler?.also {
        // When the window ends with nothing stored, clearing the id lets the next element open a
        // new window.
        it.setAction {
            if (currentElement == null) {
                it.clearCurrentId()
                return@setAction
            }

            currentElement?.let(on.onNext)
            currentElement = null
        }
    }

    private fun shouldCall(value: T): Boolean = filters.all { it.checker(value) }

    fun onError(e: Throwable) = on.onError(e)

    fun onNext(element: T) {
        if (!shouldCall(element)) return

        debouncer?.run {
            currentElement = element
            generateNewIdAndWaitForNext()
        } ?: throttler?.run {
            currentElement = element
            if (currentId == null) generateNewIdAndResetUntilNext()
        } ?: when (++count) {
            bulkCount -> {
                count = 0
                on.onNext(element)
            }
            else -> {}
        }
    }

    fun onSubscribe() {
        on.onSubscribe?.invoke()
    }

}
