/*
 * A mutable set with an explicit save step for its contents.
 */
package ir.tapsell.internal

interface PersistedSet<T> : MutableSet<T> {
    fun save()
}
