/*
 * Predicate wrapper; an element passes only when checker returns true.
 */
package ir.tapsell.utils.common.rx

class Filter<T>(val checker: (T) -> Boolean)
