/*
 * Dependency component for the Sentry module, extending TapsellModuleComponent with accessors for
 * the helpers, config, storage, task scheduler, JSON support, Android context and Sentry classes
 * that module code looks up. Each accessor returns an object of its named type, and how instances
 * are built or shared is left to the implementation.
 */
package ir.tapsell.sentry.di

import android.content.Context
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.init.TapsellModuleComponent
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.sentry.NetworkCourier
import ir.tapsell.sentry.ReportHandler
import ir.tapsell.sentry.Sentry
import ir.tapsell.sentry.SentryDataProvider2
import ir.tapsell.sentry.SentryLogHandler
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper

interface SentryComponent: TapsellModuleComponent {
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun deviceIdHelper(): DeviceIdHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    fun networkCourier(): NetworkCourier
    fun sentry(): Sentry
    fun sentryDataProvider(): SentryDataProvider2
    fun reportHandler(): ReportHandler
    fun sentryLogHandler(): SentryLogHandler
    fun tapsellConfig(): TapsellConfig
    fun tapsellStorage(): TapsellStorage
    fun taskScheduler(): TaskScheduler
    fun context(): Context
    fun tapsellMoshi(): TapsellMoshi
}
