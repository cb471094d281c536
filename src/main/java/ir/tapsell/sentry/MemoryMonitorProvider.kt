package ir.tapsell.sentry

import ir.tapsell.utils.common.di.Provider

class MemoryMonitorProvider : Provider<MemoryMonitor> {
    companion object {
        /**
         * Field exposed for direct access.
         */
        @JvmField
        var instance: MemoryMonitor? = null
    }
}
