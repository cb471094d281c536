/*
 * A mutable list with an explicit save step for its contents.
 */
package ir.tapsell.internal

interface PersistedList<T> : MutableList<T> {
  fun save()
}
