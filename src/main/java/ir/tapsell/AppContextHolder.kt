/*
 * Process-wide slot for the AppContextProvider; readers dereference it with !!, so set it first.
 */
package ir.tapsell

internal object AppContextHolder {
    var instance: AppContextProvider? = null
}
