/*
 * Holds the shared Context. TapsellConfigProvider fills it from AppContextHolder when it is empty.
 */
package ir.tapsell

import android.content.Context

import ir.tapsell.utils.common.di.Provider

object ContextProvider : Provider<Context> {
    override var instance: Context? = null
}
