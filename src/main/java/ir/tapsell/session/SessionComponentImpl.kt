/*
 * Builds the session module's objects. Each accessor creates its object once, stores it in a
 * companion provider and returns that same instance afterwards. Core and Sentry dependencies are
 * read from ComponentHolder, so its fields must be set before any accessor that uses them is
 * called. SessionIdProviderProvider holds one SessionIdProvider that SessionDataProvider and
 * SessionProvider both use, so the session number they see is the same.
 */
package ir.tapsell.session

import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.sentry.Sentry
import ir.tapsell.session.di.SessionComponent
import ir.tapsell.session.lifecycle.AppLifecycleNotifier_Provider
import ir.tapsell.session.lifecycle.AppState
import ir.tapsell.session.tasks.SessionEndDetectorTask

internal class SessionComponentImpl : SessionComponent{
  override fun appState(): AppState {
    if (AppStateProvider.instance == null) {
      AppStateProvider.instance = AppState(AppLifecycleNotifier_Provider.get())
    }
    return AppStateProvider.instance!!
  }

  override fun inject(task: SessionEndDetectorTask) {
    // Delegates to SessionEndDetectorTaskInjector, which fills the task's fields from the same
    // shared providers used here.
    SessionEndDetectorTaskInjector().injectFields(task)
  }

  override fun lifecycleListener(): LifecycleListener {
    if (LifecycleListenerProvider.instance == null) {
      LifecycleListenerProvider.instance = LifecycleListener(AppLifecycleNotifier_Provider.get())
    }
    return LifecycleListenerProvider.instance!!
  }

  override fun sentry(): Sentry {
    // Not cached here; each call asks the Sentry component.
    return ComponentHolder.sentryComponent.sentry()
  }

  override fun sentryDataProvider(): SessionDataProvider {
    if (SessionDataProviderProvider.instance == null) {
      // Reuses the id provider if sessionProvider() or the task injector already created it, so
      // both share one session counter.
      if (SessionIdProviderProvider.instance == null) {
        SessionIdProviderProvider.instance =
            SessionIdProvider(ComponentHolder.coreComponent.tapsellStorage())
      }
      SessionDataProviderProvider.instance = SessionDataProvider(
          SessionIdProviderProvider.instance!!,
          ComponentHolder.sentryComponent.sentry()
      )
    }
    return SessionDataProviderProvider.instance!!
  }

  override fun session(): Session {
    // Unlike the other accessors, this one delegates caching to Session_Provider.
    return Session_Provider.get()
  }

  override fun sessionProvider(): SessionProvider {
    if (SessionProvider_Provider.instance == null) {
      val notifier = AppLifecycleNotifier_Provider.get()
      // Follows the same create-if-missing step as sentryDataProvider(), so whichever accessor
      // runs first builds the shared id provider.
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
    return SessionProvider_Provider.instance!!
  }

  override fun tapsellConfig(): TapsellConfig {
    return ComponentHolder.coreComponent.tapsellConfig()
  }

  override fun tapsellStorage(): TapsellStorage {
    return ComponentHolder.coreComponent.tapsellStorage()
  }

  override fun taskScheduler(): TaskScheduler {
    return ComponentHolder.coreComponent.taskScheduler()
  }
}
