/*
 * Bootstraps the mediator in two phases. preInitialize fetches the core, sentry and clock
 * components and stores them in ComponentHolder. It then builds MediatorRootComponent, checks the
 * manifest app key and registers the result as the Mediator component. postInitialize reads the
 * lateinit mediatorComponent, so it throws if preInitialize has not set it first. postInitialize
 * installs the proxy selector when enabled, registers sentry data, starts clock sync, waits on
 * config fetches for networks and waterfalls, and subscribes the report handlers to their relays.
 */
package ir.tapsell.mediation

import android.content.Context
import ir.tapsell.clock.di.ClockComponent
import ir.tapsell.di.CoreComponent
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.init.ComponentDescriptor
import ir.tapsell.internal.init.ComponentNotAvailableException
import ir.tapsell.internal.init.TapsellComponentInitializer
import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.tasks.ReportPosterTask
import ir.tapsell.sentry.di.SentryComponent
import ir.tapsell.utils.common.minutes
import ir.tapsell.utils.common.rx.justDo
import java.net.ProxySelector

/**
 * This [TapsellComponentInitializer] sets up the ground work for the mediator.
 *
 * It's responsible for initializing [MediatorRootComponent]. And also does the initial component initializations.
 */
internal class MediatorInitializer : TapsellComponentInitializer() {

    /**
     * The mediator's root component.
     */
    lateinit var mediatorComponent: MediatorRootComponent

    override fun getSubComponents(): List<ComponentDescriptor> = AdNetworkDescriptors.descriptors

    override fun postInitialize(context: Context) {

        val proxyManager = mediatorComponent.proxyManager()

        // Registers a loader that rebuilds the proxy data, proxies and hosts on each config
        // update; the check below uses whatever proxies exist at this moment.
        proxyManager.config.onConfigUpdate(ProxyListLoader(proxyManager))
        // Proxying needs both the config flag and at least one built proxy; otherwise the system
        // selector is left untouched.
        if (proxyManager.config.getBoolean("proxyEnabled", false) && proxyManager.proxies.isNotEmpty()) {
            try {
                // The previous default is saved on the manager before it is replaced; it may be
                // null, which is logged as HasDefault.
                val defaultSelector = ProxySelector.getDefault()
                proxyManager.defaultSelector = defaultSelector
                Tlog.trace(
                    "Proxy",
                    "Setting proxy selector.",
                    "HasDefault" to (defaultSelector != null),
                    "Proxies" to proxyManager.proxies.toString()
                )
                // Installs the manager itself as the process-wide ProxySelector; any exception is
                // logged and startup continues without it.
                ProxySelector.setDefault(proxyManager)
            } catch (e: Exception) {
                Tlog.error("Proxy", "Error trying to set default proxy selector", e)
            }
        }

        val sentryDataProvider = mediatorComponent.sentryDataProvider()
        sentryDataProvider.sentry.registerDataProvider(sentryDataProvider)

        mediatorComponent.clock().syncInBackground()

        val networkProvider = mediatorComponent.adNetworkConfigProvider()
        if (networkProvider.enabledNetworks.isNotEmpty()) {
            // Networks already known to be enabled are applied at once; ScheduleConfigFetch then
            // waits for the config fetch result.
            networkProvider.applyEnabledNetworks(networkProvider.enabledNetworks)
        }
        networkProvider.coreLifecycle.waitForConfigFetchResult(ScheduleConfigFetch(networkProvider))

        val waterfallProvider = mediatorComponent.waterfallProvider()
        waterfallProvider.coreLifecycle.waitForConfigFetchResult(DefaultWaterfallsScheduleAction(waterfallProvider))

        val stateHolder = mediatorComponent.adStateHolder()
        // Each fill info event from the request state holder is passed to NewAdHandler.
        stateHolder.requestStateHolder.fillInfoRelay.justDo(onNext = NewAdHandler(stateHolder))

        val reportRecorder = ReportManagerProvider.get()
        val reportConfig = reportRecorder.tapsellConfig
        // Report posting is throttled by mediationReportInterval, which defaults to 15 minutes,
        // before ReportPosterTrigger runs.
        reportRecorder.reportRelay.throttleLast(
            reportConfig.getTime("mediationReportInterval", minutes(15L))
        ).justDo(onNext = ReportPosterTrigger(reportRecorder))

        // A second, count-based path uses mediationReportBulkCount (default 50) to drive
        // ReportSendTrigger, alongside the time-based path above.
        reportRecorder.reportRelay.emitEvery(
            reportConfig.getInteger(
                "mediationReportBulkCount",
                50
            )
        ).justDo(onNext = ReportSendTrigger(reportRecorder))

        reportRecorder.requestStateHolder.stateRelay.justDo(onNext = FillReportHandler(reportRecorder))

        reportRecorder.requestStateHolder.requestStateStore.eventRelay.justDo(onNext = RefillReportHandler(reportRecorder))

        // Reports already held at startup get a poster task scheduled right away instead of
        // waiting for a new report event.
        if (reportRecorder.reports.isNotEmpty()) {
            reportRecorder.taskScheduler.scheduleTask(ReportPosterTask.ReportPosterOptions)
        }
    }

    /**
     * Throws ComponentNotAvailableException naming Core, Sentry or Clock when one is not
     * registered, and TapsellManifestException for a missing or malformed app key.
     */
    override fun preInitialize(context: Context) {

        val coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        val sentryComponent = TapsellInternals.getComponent(SentryComponent::class.java)
            ?: throw ComponentNotAvailableException("Sentry")
        val clockComponent = TapsellInternals.getComponent(ClockComponent::class.java)
            ?: throw ComponentNotAvailableException("Clock")

        // Stored in ComponentHolder before MediatorRootComponent is created below.
        ComponentHolder.coreComponent = coreComponent
        ComponentHolder.sentryComponent = sentryComponent
        ComponentHolder.clockComponent = clockComponent

        mediatorComponent = MediatorRootComponent()

        val appManifest = mediatorComponent.appManifest()
        val appKey = appManifest.manifestReader.applicationKey

        if (appKey == null) {
            Tlog.warn("Tapsell", "Unable to find mediation app key in application manifest")
            throw TapsellManifestException("Unable to find mediation app key in application manifest")
        } else {
            // Accepts either 24 hex digits or the 8-4-4-4-12 hex UUID layout, in either letter
            // case. For example, a 24-character hex string passes, while the same string
            // containing a dash or a 'g' fails.
            val appKeyValid =
                Regex("^[a-fA-F0-9]{24}$").matches(appKey) ||
                    Regex("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")
                        .matches(appKey)
            if (appKey.isBlank() || !appKeyValid) {
                Tlog.warn("Tapsell", "Invalid mediation app key provided in application manifest")
                throw TapsellManifestException(
                    "Invalid mediation app key provided in application manifest"
                )
            }
        }

        SetMediationAppIdAction(appKey)

        mediatorComponent.tapsellMoshi().enhance(MoshiAdapterConfigurator.instance)

        // Registration happens only after the key checks pass, so a failed check leaves no
        // Mediator component for other modules to look up.
        TapsellInternals.registerComponent(
            "Mediator",
            MediatorComponent::class.java,
            mediatorComponent
        )

        // Registers unity as the platform with TapsellInternals.
        TapsellInternals.registerPlatform("unity")
    }
}
