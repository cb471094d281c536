package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

/**
 * Holds the single Mediator instance; it stays null until something assigns it.
 */
internal object MediatorProvider : Provider<Mediator> {
    override var instance: Mediator? = null
}
