package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

/**
 * Lazily creates and caches one NetworkTypeDetector built on the core context.
 */
internal object NetworkInfoProvider : Provider<NetworkTypeDetector> {
    override var instance: NetworkTypeDetector? = null
    fun getNetworkTypeHelper() = instance
        ?: NetworkTypeDetector(ComponentHolder.coreComponent.context()).also { instance = it }
}
