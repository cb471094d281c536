/*
 * Holds observers and pushes each element to them; filter, debounce, throttleLast and emitEvery
 * configure only the next lambda subscription. The lambda subscribe captures the current settings
 * into a new Observer, then the open subscribe resets them, so each observer keeps its own filters
 * and timers.
 */
package ir.tapsell.utils.common.rx

import ir.tapsell.Debouncer
import ir.tapsell.Throttler
import ir.tapsell.internal.TapsellExecutor
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.utils.common.Time

abstract class Relay<T : Any> : Consumer<T> {

    private var observers = mutableListOf<Observer<T>>()
    private var filters = mutableListOf<Filter<T>>()
    private var debouncer: Debouncer? = null
    private var throttler: Throttler? = null
    private var onEvery = 1

    abstract override fun accept(element: T)

    fun debounce(interval: Time) = this.apply {
        debouncer = Debouncer(cpuExecutor() as TapsellExecutor, interval)
    }

    fun throttleLast(interval: Time) = this.apply {
        throttler = Throttler(cpuExecutor() as TapsellExecutor, interval)
    }

    fun emitEvery(count: Int) = this.apply {
        onEvery = count
    }

    fun filter(checker: (T) -> Boolean) = this.apply {
        filters.add(Filter(checker))
    }

    fun onNext(element: T) {
        // Iterates a copy so observers added during dispatch do not disturb the loop; a throwing
        // observer gets its own onError and the rest still receive the element.
        observers.toList().forEach {
            try {
                it.onNext(element)
            } catch (e: Throwable) {
                it.onError(e)
            }
        }
    }

    open fun subscribe(observer: Observer<T>) {
        // A new list rather than clear(), because the previous observer still references the old
        // one.
        filters = mutableListOf()
        debouncer = null
        throttler = null
        onEvery = 1

        observers.add(observer)
        try {
            observer.onSubscribe()
        } catch (e: Throwable) {
            observer.onError(e)
        }
    }

    fun subscribe(
        onSubscribe: (() -> Unit)? = null,
        onError: (Throwable) -> Unit,
        onNext: (T) -> Unit,
    ) {
        subscribe(
            Observer(
                Executor(
                    onSubscribe = onSubscribe,
                    onNext = onNext,
                    onError = onError,
                    ),
                filters,
                debouncer,
                throttler,
                bulkCount = onEvery,
            )
        )
    }

}
