/*
 * Global slot for the shared TapsellMoshi, created lazily on first use.
 */
package ir.tapsell

import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.utils.common.di.Provider

internal object TapsellMoshiHolder : Provider<TapsellMoshi> {
    override var instance: TapsellMoshi? = null
}
