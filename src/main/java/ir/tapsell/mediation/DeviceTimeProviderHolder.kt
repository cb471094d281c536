package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object DeviceTimeProviderHolder : Provider<DeviceTimeProvider> {
    @JvmField
    var instance: DeviceTimeProvider? = null
}
