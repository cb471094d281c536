/*
 * A single stored value, usable as a property delegate or directly; setters accept null while
 * getters return non-null.
 */
package ir.tapsell.internal

import kotlin.reflect.KProperty

interface PersistedItem<T : Any> {
    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T?,
    )

    fun set(value: T?)

    fun get(): T

    fun delete()
}
