/*
 * Global slot for the core component; reading it before assignment throws.
 */
package ir.tapsell.sentry

import ir.tapsell.di.CoreComponent

object CoreComponentHolder {
    lateinit var coreComponent: CoreComponent
}
