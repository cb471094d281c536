/*
 * Lazily builds one Session and caches it. On the first get it reuses or creates the
 * SessionIdProvider, then the SessionProvider, using storage, scheduler and config from
 * ComponentHolder's core component. Each object is stored in its own provider so that later
 * lookups share it. A SessionProvider that was already set elsewhere is reused as it is.
 */
package ir.tapsell.session

import ir.tapsell.session.lifecycle.AppLifecycleNotifier_Provider
import ir.tapsell.utils.common.di.Provider

internal object Session_Provider : Provider<Session> {

    override var instance : Session? = null

    override fun get(): Session {
        return provideSession()
    }

    private fun provideSession() : Session {
        if(instance == null){
            // This branch is skipped if SessionProvider_Provider was filled first. In that case
            // the id provider it already holds is kept and no new one is made.
            if(SessionProvider_Provider.instance == null){
                val lifecycle = AppLifecycleNotifier_Provider.get()
                var sessionIdProvider = SessionIdProviderProvider.instance
                if(sessionIdProvider == null){
                    sessionIdProvider = SessionIdProvider(
                        ComponentHolder.coreComponent.tapsellStorage()
                    )
                }
                // The id provider is written back in both branches, so the non-null read below
                // holds either way.
                SessionIdProviderProvider.instance = sessionIdProvider
                SessionProvider_Provider.instance = SessionProvider(
                    lifecycle,
                    SessionIdProviderProvider.instance!!,
                    ComponentHolder.coreComponent.taskScheduler(),
                    ComponentHolder.coreComponent.tapsellConfig(),
                    ComponentHolder.coreComponent.tapsellStorage()
                )

            }
            instance = Session(
                SessionProvider_Provider.instance!!

            )
        }
        return instance!!
    }

}
