package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal class UnityCommunicatorProvider : Provider<UnityCommunicator> {

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Cached instance, null until something assigns it.
         */
        private var instance: UnityCommunicator? = null

    }
}
