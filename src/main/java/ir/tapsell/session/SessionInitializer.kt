/*
 * Sets up the session module in two phases. preInitialize fetches the core and Sentry components,
 * throwing if either is absent, and stores them in ComponentHolder. It then builds the session
 * component, attaches its lifecycle listener to the Application and registers it under "Session".
 * postInitialize initializes app state, routes foreground changes to handlers that schedule or
 * cancel the end of a session, and routes activity resume and pause events to their handlers. It
 * finally registers the session data provider with Sentry.
 */
package ir.tapsell.session

import android.app.Application
import android.content.Context
import ir.tapsell.di.CoreComponent
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.init.ComponentNotAvailableException
import ir.tapsell.internal.init.TapsellComponentInitializer
import ir.tapsell.sentry.di.SentryComponent
import ir.tapsell.session.di.SessionComponent
import ir.tapsell.utils.common.rx.justDo

class SessionInitializer : TapsellComponentInitializer() {

    /**
     * Assigned in preInitialize, so postInitialize fails if it runs first.
     */
    internal lateinit var sessionComponent: SessionComponentImpl

    override fun postInitialize(context: Context) {

        sessionComponent.appState().initAppState()

        val sessionProvider = sessionComponent.sessionProvider()

        // Foreground values that pass the BooleanNegator filter go to EndSessionScheduler.
        sessionProvider.foregroundRelay
                .filter(BooleanNegator())
                .justDo(onNext = EndSessionScheduler(sessionProvider))

        // Values that pass the BooleanUnboxer filter go to EndSessionCanceller.
        sessionProvider.foregroundRelay
                .filter(BooleanUnboxer())
                .justDo(onNext = EndSessionCanceller(sessionProvider))

        // Resume events and resume errors each get their own handler.
        sessionProvider.lifecycleNotifier
                .onActivityResumed()
                .subscribe(onError = SessionResumeErrorHandler(sessionProvider), onNext = ActivityResumeHandler(sessionProvider))

        sessionProvider.lifecycleNotifier
                .onActivityPaused()
                .subscribe(onError = ActivityUpdateErrorHandler(sessionProvider), onNext = ActivityDurationUpdater(sessionProvider))

        // The provider registers itself with the Sentry instance it holds, so its data is included
        // in SentryReportTask's merged report.
        val sessionDataProvider = sessionComponent.sentryDataProvider()
        sessionDataProvider.sentry.registerDataProvider(sessionDataProvider)
    }

    override fun preInitialize(context: Context) {

        val coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException("Core")
        val sentryComponent = TapsellInternals.getComponent(SentryComponent::class.java)
                ?: throw ComponentNotAvailableException("Sentry")

        // The holder is filled before SessionComponentImpl is created on the next step.
        ComponentHolder.coreComponent = coreComponent
        ComponentHolder.sentryComponent = sentryComponent

        sessionComponent = SessionComponentImpl()

        // The cast throws if the application context is not an Application.
        val application: Application = context.applicationContext as Application

        application.registerActivityLifecycleCallbacks(sessionComponent.lifecycleListener())
        TapsellInternals.registerComponent("Session", SessionComponent::class.java, sessionComponent)

    }
}
