/*
 * Holds a single SessionProvider that must be set from outside; get throws NullPointerException
 * until instance is assigned.
 */
package ir.tapsell.session

import ir.tapsell.utils.common.di.Provider

internal object SessionProvider_Provider : Provider<SessionProvider> {

    override var instance : SessionProvider? = null

    override fun get(): SessionProvider {
        return instance!!
    }

}
