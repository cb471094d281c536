/*
 * Holds the core, sentry and clock components as global late-initialized fields, and reading any
 * of them before it is assigned throws UninitializedPropertyAccessException.
 */
package ir.tapsell.mediation

import ir.tapsell.clock.di.ClockComponent
import ir.tapsell.di.CoreComponent
import ir.tapsell.sentry.di.SentryComponent

internal object ComponentHolder {

    lateinit var coreComponent: CoreComponent

    lateinit var sentryComponent: SentryComponent

    lateinit var clockComponent: ClockComponent
}
