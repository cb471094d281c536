/*
 * Receives elements of T one at a time through accept.
 */
package ir.tapsell.utils.common.rx

interface Consumer<T : Any> {

    fun accept(element: T)

}
