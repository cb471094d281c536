package ir.tapsell.sentry

import android.content.Context
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.sentry.di.SentryComponent
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper

/**
 * Core-backed accessors delegate to the stored core component; the rest are lazily created and
 * cached in their provider holders, so repeated calls return the same instance.
 */
class SentryComponentImpl : SentryComponent {

    override fun applicationInfoHelper(): ApplicationInfoHelper {
        return CoreComponentHolder.coreComponent.applicationInfoHelper()
    }

    override fun context(): Context {
        return CoreComponentHolder.coreComponent.context()
    }

    override fun deviceIdHelper(): DeviceIdHelper {
        return CoreComponentHolder.coreComponent.deviceIdHelper()
    }

    override fun deviceInfoHelper(): DeviceInfoHelper {
        return CoreComponentHolder.coreComponent.deviceInfoHelper()
    }

    override fun networkCourier(): NetworkCourier {
        // The null check and assignment are not synchronized, so concurrent first calls may each
        // build an instance.
        if (NetworkCourierProvider.instance == null) NetworkCourierProvider.instance =
            NetworkCourier(tapsellMoshi(), context())
        return NetworkCourierProvider.instance!!
    }

    override fun reportHandler(): ReportHandler {
        // Each call to EventPosterProvider.create() is made separately, so the report handler and
        // the log handler get their own poster unless create() shares one.
        if (ReportHandlerProvider.instance == null) ReportHandlerProvider.instance = ReportHandler(
            tapsellConfig(),
            taskScheduler(),
            EventPosterProvider.create(),
            ReportDataCollectorProvider.instance(),
            tapsellStorage()
        )

        return ReportHandlerProvider.instance!!
    }

    override fun sentry(): Sentry {
        // Shares the report data collector instance with the report handler, so providers
        // registered through Sentry feed the same collector.
        if (SentryProvider.instance == null) SentryProvider.instance = Sentry(
            ReportDataCollectorProvider.instance()
        )
        return SentryProvider.instance!!
    }

    override fun sentryDataProvider(): SentryDataProvider2 {
        // Calls sentry(), which also creates the Sentry instance when it does not exist yet.
        if (SentryDataProvider2Provider.instance == null) SentryDataProvider2Provider.instance =
            SentryDataProvider2(context(), sentry(), tapsellConfig())

        return SentryDataProvider2Provider.instance!!
    }

    override fun sentryLogHandler(): SentryLogHandler {
        if (SentryLogHandlerProvider.instance == null) SentryLogHandlerProvider.instance =
            SentryLogHandler(EventPosterProvider.create(), tapsellConfig())
        return SentryLogHandlerProvider.instance!!
    }

    override fun tapsellConfig(): TapsellConfig {
        return CoreComponentHolder.coreComponent.tapsellConfig()
    }

    override fun tapsellMoshi(): TapsellMoshi {
        return CoreComponentHolder.coreComponent.tapsellMoshi()
    }

    override fun tapsellStorage(): TapsellStorage {
        return CoreComponentHolder.coreComponent.tapsellStorage()
    }

    override fun taskScheduler(): TaskScheduler {
        return CoreComponentHolder.coreComponent.taskScheduler()
    }
}
