/*
 * Global slot for the shared TapsellStorage, created lazily on first use.
 */
package ir.tapsell

import ir.tapsell.internal.TapsellStorage
import ir.tapsell.utils.common.di.Provider

internal object TapsellStorageHolder : Provider<TapsellStorage> {
    override var instance: TapsellStorage? = null
}
