/*
 * Builds one shared ReferrerRepository from the referrer store and the referrer cache the first
 * time get is called, and returns that same instance on later calls.
 */
package ir.dorravo.referrer.repository

import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.session.ReferrerCacheHolder
import ir.dorravo.network.ReferrerStoreHolder

internal object ReferrerRepositoryProvider : Provider<ReferrerRepository> {
    lateinit var instance: ReferrerRepository

    override fun get(): ReferrerRepository {
        if (!::instance.isInitialized) {
            instance = ReferrerRepository(
                referrerStore = ReferrerStoreHolder.get(),
                referrerCache = ReferrerCacheHolder.get()
            )
        }
        return instance
    }
}
