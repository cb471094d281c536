/*
 * Declares what the session module's dependency graph exposes: the Session, its SessionProvider,
 * app lifecycle state, and shared services such as storage, scheduler, config and Sentry.
 */
package ir.tapsell.session.di

import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.init.TapsellModuleComponent
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.sentry.Sentry
import ir.tapsell.session.LifecycleListener
import ir.tapsell.session.Session
import ir.tapsell.session.SessionDataProvider
import ir.tapsell.session.SessionProvider
import ir.tapsell.session.lifecycle.AppState
import ir.tapsell.session.tasks.SessionEndDetectorTask

interface SessionComponent : TapsellModuleComponent {
    fun session(): Session
    fun taskScheduler(): TaskScheduler
    fun appState(): AppState

    fun sessionProvider(): SessionProvider

    fun lifecycleListener(): LifecycleListener

    fun tapsellConfig(): TapsellConfig
    fun sentry(): Sentry
    /**
     * Must run before SessionEndDetectorTask reads its lateinit fields; otherwise those reads
     * throw.
     */
    fun inject(sessionEndDetectorTask: SessionEndDetectorTask)
    fun sentryDataProvider(): SessionDataProvider

    fun tapsellStorage(): TapsellStorage

}
