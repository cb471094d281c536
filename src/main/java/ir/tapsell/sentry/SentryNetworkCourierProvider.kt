/*
 * Creates one NetworkCourier on first use from the core component's Moshi and context. Its service
 * is left unassigned here.
 */
package ir.tapsell.sentry

object SentryNetworkCourierProvider {
    private lateinit var instance: NetworkCourier

    fun getInstance(): NetworkCourier {
        if (!::instance.isInitialized) {
            instance = NetworkCourier(CoreComponentHolder.coreComponent.tapsellMoshi(),
                    CoreComponentHolder.coreComponent.context())
        }
        return instance
    }
}
