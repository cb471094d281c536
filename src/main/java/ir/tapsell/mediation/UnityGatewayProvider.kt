package ir.tapsell.mediation

import ir.tapsell.mediation.unity.UnityGateway
import ir.tapsell.utils.common.di.Provider

internal class UnityGatewayProvider : Provider<UnityGateway> {

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Cached gateway, null until something assigns it.
         */
        private var instance: UnityGateway? = null

    }
}
