/*
 * Builds one EventPoster on the first getInstance call and returns that same one afterwards. It
 * wires in core component helpers, the shared memory monitor and the shared network courier.
 * CoreComponentHolder must be assigned before the first call, or the lateinit read throws.
 */
package ir.tapsell.sentry

object SentryEventPosterProvider {
    private lateinit var instance: EventPoster

    fun getInstance(): EventPoster {
        if (!::instance.isInitialized) {
            instance = EventPoster(CoreComponentHolder.coreComponent.context(),
                    CoreComponentHolder.coreComponent.deviceIdHelper(),
                    CoreComponentHolder.coreComponent.deviceInfoHelper(),
                    MemoryMonitorProvider.getInstance(),
                    CoreComponentHolder.coreComponent.applicationInfoHelper(),
                    SentryNetworkCourierProvider.getInstance(),
                    CoreComponentHolder.coreComponent.tapsellConfig()
            )
        }
        return instance
    }
}
