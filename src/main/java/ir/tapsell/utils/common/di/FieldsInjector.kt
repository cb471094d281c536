/*
 * Contract for objects that populate the fields of a given instance.
 */
package ir.tapsell.utils.common.di

interface FieldsInjector<T : Any> {

    fun injectFields(instance: T)

}
