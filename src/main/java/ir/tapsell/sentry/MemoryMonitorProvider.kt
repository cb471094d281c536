package ir.tapsell.sentry

class MemoryMonitorProvider {
    companion object {
        /**
         * Field exposed for direct access.
         */
        @JvmField
        var instance: MemoryMonitor? = null

        /**
         * Creates the one monitor from the core component on first request.
         */
        fun getInstance(): MemoryMonitor {
            if (instance == null) instance = MemoryMonitor(CoreComponentHolder.coreComponent.context(),
                    CoreComponentHolder.coreComponent.deviceInfoHelper())
            return instance!!
        }
    }
}
