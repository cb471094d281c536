package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

/**
 * Keeps one settable, nullable InitializationNotifier instance for provider-based lookup.
 */
internal object CoreLifecycleProvider : Provider<InitializationNotifier> {
    override var instance: InitializationNotifier? = null
}
