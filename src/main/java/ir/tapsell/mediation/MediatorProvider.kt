package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

/**
 * Holds the single ApplicationKeyReader; it stays null until something assigns it.
 */
internal object MediatorProvider : Provider<ApplicationKeyReader> {
    override var instance: ApplicationKeyReader? = null
}
