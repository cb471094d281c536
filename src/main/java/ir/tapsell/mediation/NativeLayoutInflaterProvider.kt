package ir.tapsell.mediation

import ir.tapsell.mediation.ad.views.ntv.NativeLayoutInflater
import ir.tapsell.utils.common.di.Provider

/**
 * Provides the [NativeLayoutInflater] instance held in [instance].
 */
class NativeLayoutInflaterProvider : Provider<NativeLayoutInflater> {

    companion object {
        /**
         * Shared static slot; stays null until some caller assigns it.
         */
        var instance: NativeLayoutInflater? = null
    }
}
