package ir.tapsell.session

import ir.tapsell.di.CoreComponent
import ir.tapsell.sentry.di.SentryComponent

/**
 * Holds the core and Sentry components for the process; reading either before it is assigned
 * throws.
 */
internal object ComponentHolder {
  lateinit var coreComponent: CoreComponent
  lateinit var sentryComponent: SentryComponent
}
