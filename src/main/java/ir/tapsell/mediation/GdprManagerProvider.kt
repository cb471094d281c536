/*
 * Lazily builds and caches one GdprManager. It reuses the shared UserConsentStorage in
 * ConsentStoreHolder, or creates and publishes one there, so every manager reads the same stored
 * consent.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.gdpr.UserConsentStorage
import ir.tapsell.utils.common.di.Provider

object GdprManagerProvider : Provider<GdprManager> {
    override var instance: GdprManager? = null

    fun getGdprManager() = instance ?: ComponentHolder.coreComponent.let {
        GdprManager(
            it.context(),
            ConsentStoreHolder.gdprConsentInstance ?: UserConsentStorage(it.tapsellStorage()).also { storage ->
                ConsentStoreHolder.gdprConsentInstance = storage
            },
            it.applicationInfoHelper()
        )
    }.also { instance = it }
}
