/*
 * Supplies the Sentry module's dependencies. Shared helpers are passed straight through from
 * CoreComponentHolder.coreComponent. Sentry-specific objects are created on first request and kept
 * in static provider holders, so later calls return the same instance. Both reportHandler() and
 * sentry() are built over ReportDataCollectorProvider.instance, so providers registered through
 * the Sentry object are seen by the report handler. CoreComponentHolder.coreComponent must be
 * assigned before any method here is called.
 */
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
        // The same courier as the event poster's, so the service set on it is the one posts use.
        return SentryNetworkCourierProvider.getInstance()
    }

    override fun reportHandler(): ReportHandler {
        // The report handler and the log handler share the one poster of SentryEventPosterProvider.
        if (SentryReporterProvider.instance == null) SentryReporterProvider.instance = ReportHandler(
            tapsellConfig(),
            taskScheduler(),
            SentryEventPosterProvider.getInstance(),
            ReportDataCollectorProvider.instance,
            tapsellStorage()
        )

        return SentryReporterProvider.instance!!
    }

    /**
     * Uses check-then-assign: the first call creates the instance, and each later call returns the
     * stored one.
     */
    override fun sentry(): Sentry {
        if (SentryProvider.instance == null) SentryProvider.instance = Sentry(
            ReportDataCollectorProvider.instance
        )
        return SentryProvider.instance!!
    }

    /**
     * Building the data provider also forces sentry() to exist, because it is a constructor
     * argument.
     */
    override fun sentryDataProvider(): SentryDataProvider2 {
        if (SentryDiagnosticsProviderFactory.instance == null) SentryDiagnosticsProviderFactory.instance =
            SentryDataProvider2(context(), sentry(), tapsellConfig())

        return SentryDiagnosticsProviderFactory.instance!!
    }

    /**
     * Created without applying any config; SentryInitializer.postInitialize later calls
     * applyConfig() and registers the handler's update listener.
     */
    override fun sentryLogHandler(): SentryLogHandler {
        if (SentryLogHandlerProvider.instance == null) SentryLogHandlerProvider.instance =
            SentryLogHandler(SentryEventPosterProvider.getInstance(), tapsellConfig())
        return SentryLogHandlerProvider.instance!!
    }

    /**
     * Config, storage and scheduler are the core's own objects, so values read through them are
     * the same ones the rest of the SDK sees.
     */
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
