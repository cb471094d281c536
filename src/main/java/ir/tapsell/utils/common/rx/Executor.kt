/*
 * Callbacks an Observer invokes on subscription, on each element and on error.
 */
package ir.tapsell.utils.common.rx

data class Executor<T>(
    val onSubscribe: (() -> Unit)? = null,
    val onNext: (T) -> Unit,
    val onError: (Throwable) -> Unit,
)
