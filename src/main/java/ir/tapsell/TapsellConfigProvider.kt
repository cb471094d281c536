/*
 * Lazily builds the shared TapsellConfig on the first call. Along the way it creates any missing
 * TapsellMoshi, TapsellStorage and Context in their holders and reuses the ones already set.
 */
package ir.tapsell

import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.utils.common.di.Provider

object TapsellConfigProvider : Provider<TapsellConfig> {
    override var instance: TapsellConfig? = null

    fun getTapsellConfig(): TapsellConfig {
        if (instance == null) {
            if (TapsellMoshiHolder.instance == null) {
                TapsellMoshiHolder.instance = TapsellMoshi()
            }
            val moshi = TapsellMoshiHolder.instance!!
            if (TapsellStorageHolder.instance == null) {
                if (TapsellMoshiHolder.instance == null) {
                    TapsellMoshiHolder.instance = TapsellMoshi()
                }
                val storageMoshi = TapsellMoshiHolder.instance!!
                if (ContextProvider.instance == null) {
                    // AppContextHolder must already be set, as CoreInitializer.preInitialize does;
                    // otherwise !! throws NullPointerException.
                    ContextProvider.instance = AppContextHolder.instance!!.appContext
                }
                TapsellStorageHolder.instance = TapsellStorage(storageMoshi, ContextProvider.instance!!)
            }
            instance = TapsellConfig(
                moshi,
                TapsellStorageHolder.instance!!
            )
        }
        // Later calls return the cached instance without touching the holders.
        return instance!!
    }
}
