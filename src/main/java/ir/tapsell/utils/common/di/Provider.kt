package ir.tapsell.utils.common.di

/**
 * Supplies a non-null T each time get is called; by default the held instance, which must be set.
 */
interface Provider<T : Any> {
    val instance: T?

    fun get(): T = instance!!
}
