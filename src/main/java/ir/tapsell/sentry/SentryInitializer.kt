/*
 * Wires the Sentry module into SDK start-up in two phases. preInitialize needs the core component
 * to be registered already, and it publishes a SentryComponentImpl under "Sentry". postInitialize
 * relies on that component. It configures the upload service, applies logging config, schedules or
 * cancels periodic reporting, and registers the diagnostics data provider.
 */
package ir.tapsell.sentry

import android.content.Context
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.init.ComponentNotAvailableException
import ir.tapsell.internal.init.TapsellComponentInitializer
import ir.tapsell.di.CoreComponent
import ir.tapsell.network.ServiceGenerator
import ir.tapsell.sentry.di.SentryComponent
import ir.tapsell.sentry.tasks.SentryReportTask
import ir.tapsell.utils.common.days

class SentryInitializer : TapsellComponentInitializer() {

    lateinit var sentryComponent: SentryComponentImpl

    /**
     * Throws ComponentNotAvailableException when no core component is registered, which leaves
     * sentryComponent unset for postInitialize.
     */
    override fun preInitialize(context: Context) {
        CoreComponentHolder.coreComponent =
            TapsellInternals.getComponent(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException("Core")

        sentryComponent = SentryComponentImpl()

        TapsellInternals.registerComponent(
            "Sentry",
            SentryComponent::class.java,
            sentryComponent
        )

    }

    override fun postInitialize(context: Context) {

        // The store service is built once here with the courier's own moshi and context; its server
        // is the config's "sentryBaseUrl", like the API's "apiBaseUrl".
        sentryComponent.networkCourier().apply {
            service = ServiceGenerator.createService(
                sentryComponent.tapsellConfig().getString("sentryBaseUrl", "https://sentry.sdk-vendor.example/"),
                SentryStoreService::class.java, moshi, this.context
            )
        }
        // applyConfig runs once now, and ConfigRefreshAction is then registered for later config
        // updates.
        sentryComponent.sentryLogHandler().apply {
            applyConfig()
            tapsellConfig.onConfigUpdate(ConfigRefreshAction(this))
        }

        sentryComponent.reportHandler().apply {
            // Reporting stays off unless the config enables it. When disabled, any
            // "tapsell_sentry_report" task is cancelled. When enabled, a task is scheduled at
            // "sentryReportInterval", or every 7 days when that key is unset.
            if (tapsellConfig.getBoolean("sentryReportEnabled", false)) {
                val interval = tapsellConfig.getTime(
                    "sentryReportInterval",
                    days(7L)
                )
                taskScheduler.schedulePeriodicTask(SentryReportTask.ReportTaskOptions(interval))
            } else {
                taskScheduler.cancelTask("tapsell_sentry_report")
            }
            tapsellConfig.onConfigUpdate(ReportSchedulingAction(this))
        }

        sentryComponent.sentryDataProvider().apply {

            // Adds the data provider to the same collector that reportHandler() reads.
            sentry.registerDataProvider(this)

        }
    }


}
