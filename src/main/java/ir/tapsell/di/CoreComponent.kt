package ir.tapsell.di

import android.content.Context
import ir.tapsell.AdvertisingIdFetcher
import ir.tapsell.CoreDependencies
import ir.tapsell.LogcatLogHandler
import ir.tapsell.SdkDependencies
import ir.tapsell.WorkManagerInitState
import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.init.TapsellModuleComponent
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.network.model.DeviceInfoModelProvider
import ir.tapsell.user.UserInfoHolder
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper

/**
 * The core's services, registered as "Core" for the other components and the core's tasks.
 */
interface CoreComponent : TapsellModuleComponent {
    /**
     * Other components get this through TapsellInternals.getComponent, which may return null when
     * Core isn't registered; ClockInitializer fails in that case.
     */
    fun advertisingInfoProvider(): AdvertisingIdFetcher
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun context(): Context
    fun coreLifecycle(): CoreLifecycle
    fun deviceIdHelper(): DeviceIdHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    fun deviceInfoModelProvider(): DeviceInfoModelProvider
    fun logcatLogHandler(): LogcatLogHandler
    /**
     * TapsellClock reads its "ntpServer" from this config.
     */
    fun tapsellConfig(): TapsellConfig
    fun tapsellConfigProvider(): SdkDependencies
    fun tapsellMoshi(): TapsellMoshi
    fun tapsellStorage(): TapsellStorage
    fun taskScheduler(): TaskScheduler
    fun userIdProvider(): CoreDependencies
    fun userInfoHolder(): UserInfoHolder
    fun workManagerInitChecker(): WorkManagerInitState
}
