package ir.tapsell.utils.common.di

/**
 * Supplies a non-null T each time get is called.
 */
interface Provider<T : Any> {
    fun get(): T
}
