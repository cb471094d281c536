/*
 * Fills the session-end detector task's sessionProvider and appState fields, creating each shared
 * instance if it is missing. It repeats the lazy construction in SessionComponentImpl and stores
 * results in the same providers, so the task gets the same objects as the rest of the session
 * code, whichever side runs first.
 */
package ir.tapsell.session

import ir.tapsell.session.lifecycle.AppLifecycleNotifier_Provider
import ir.tapsell.session.lifecycle.AppState
import ir.tapsell.session.tasks.SessionEndDetectorTask
import ir.tapsell.utils.common.di.FieldsInjector

internal class SessionEndDetectorTaskInjector : FieldsInjector<SessionEndDetectorTask>{
  override fun injectFields(instance: SessionEndDetectorTask) {
    // Requires ComponentHolder.coreComponent to be set, since the id provider and SessionProvider
    // take storage, scheduler and config from it.
    if (SessionProvider_Provider.instance == null) {
      val notifier = AppLifecycleNotifier_Provider.get()
      if (SessionIdProviderProvider.instance == null) {
        SessionIdProviderProvider.instance =
            SessionIdProvider(ComponentHolder.coreComponent.tapsellStorage())
      }
      SessionProvider_Provider.instance = SessionProvider(
          notifier,
          SessionIdProviderProvider.instance!!,
          ComponentHolder.coreComponent.taskScheduler(),
          ComponentHolder.coreComponent.tapsellConfig(),
          ComponentHolder.coreComponent.tapsellStorage()
      )
    }
    instance.sessionProvider = SessionProvider_Provider.instance!!
    if (AppStateProvider.instance == null) {
      AppStateProvider.instance = AppState(AppLifecycleNotifier_Provider.get())
    }
    instance.appState = AppStateProvider.instance!!
  }
}
