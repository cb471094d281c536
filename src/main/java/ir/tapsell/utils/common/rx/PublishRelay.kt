/*
 * Relay that forwards each accepted element to its current observers without storing it.
 */
package ir.tapsell.utils.common.rx

class PublishRelay<T : Any> : Relay<T>() {
    override fun accept(element: T) {
        onNext(element)
    }
}
