package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

/**
 * Holds one WaterfallRegistry, created on first access and reused afterwards.
 */
internal object FourProvider : Provider<WaterfallRegistry> {

    override val instance: WaterfallRegistry by lazy {
        WaterfallRegistry()
    }
}
