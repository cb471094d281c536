package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

object SentryNetworkCourierProvider : Provider<NetworkCourier> {
    private lateinit var instance: NetworkCourier

    fun getInstance(): NetworkCourier {
        // Created once on first request. Its client still has to be assigned separately.
        if (!::instance.isInitialized) {
            instance = NetworkCourier(CoreComponentHolder.coreComponent.tapsellMoshi(),
                    CoreComponentHolder.coreComponent.context())
        }
        return instance
    }
}
