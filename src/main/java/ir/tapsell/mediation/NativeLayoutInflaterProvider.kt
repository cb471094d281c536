package ir.tapsell.mediation

import ir.tapsell.mediation.ad.views.ntv.NativeLayoutInflater
import ir.tapsell.utils.common.di.Provider

/**
 * Provides the [NativeLayoutInflater] instance held in [instance].
 */
object NativeLayoutInflaterProvider : Provider<NativeLayoutInflater> {
    /**
     * Shared static slot; get() fills it on first use.
     */
    override var instance: NativeLayoutInflater? = null

    override fun get() = instance ?: NativeLayoutInflater(ComponentHolder.coreComponent.context()).also { instance = it }
}
