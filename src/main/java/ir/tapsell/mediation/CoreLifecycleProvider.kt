package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

/**
 * A single shared InitializationNotifier in a static field, null until assigned.
 */
internal class CoreLifecycleProvider : Provider<InitializationNotifier> {
    companion object {
        @JvmField
        var instance: InitializationNotifier? = null
    }
}
