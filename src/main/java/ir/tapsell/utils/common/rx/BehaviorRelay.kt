package ir.tapsell.utils.common.rx

/**
 * Relay that remembers the last accepted element, starting from defaultValue when one is given.
 */
class BehaviorRelay<T : Any>(defaultValue: T? = null) : Relay<T>() {

    private var currentValue: T? = defaultValue

    override fun accept(element: T) {
        // Stored before emitting so that a subscriber added from inside onNext still receives it.
        currentValue = element
        onNext(element)
    }
    /*
     * An observer may subscribe after accept was called, so the current value is passed to it
     */
    override fun subscribe(observer: Observer<T>) {
        super.subscribe(observer)
        currentValue?.let(observer::onNext)
    }
}
