/*
 * Holds the shared Sentry instance, null until something assigns it.
 */
package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

object SentryProvider : Provider<Sentry> {

    override var instance: Sentry? = null

}
