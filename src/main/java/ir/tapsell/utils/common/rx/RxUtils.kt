/*
 * Subscribes with errors logged under the given tags; onNext defaults to ignoring elements.
 */
package ir.tapsell.utils.common.rx

import ir.tapsell.internal.log.Tlog

fun <T : Any> Relay<T>.justDo(vararg errorLogTags: String, onNext: ((T) -> Unit)? = null) {
    subscribe(
        onError = { ex ->
            Tlog.error
                .withTag(*errorLogTags)
                .withError(ex).log()
        },
        onNext = onNext ?: {}
    )
}
