/*
 * Implements MediatorComponent as the mediation module's single lookup point for its services.
 * Each getter either returns an object owned by the core, clock or sentry component, or gets one
 * from a provider or holder object. Several getters build on each other: sentryDataProvider pulls
 * in reportManager and proxyManager, unityCommunicator pulls in unityGateway, and
 * initializationNotifier pulls in the lifecycle holder. The cached instances live in companion or
 * object fields rather than in this class, so every MediatorRootComponent shares them.
 */
package ir.tapsell.mediation

import android.content.Context
import ir.tapsell.clock.TapsellClock
import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.report.ReportRecorder
import ir.tapsell.mediation.unity.UnityGateway
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.sentry.Sentry
import ir.tapsell.user.UserInfoHolder
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper

/**
 * Getters either forward to the core, clock or sentry components, or build an instance once and
 * keep it in a static holder. Repeated calls then return that same object.
 * ComponentHolder.coreComponent must be set before most calls, or reading it throws.
 */
internal class MediatorRootComponent() : MediatorComponent {
    /**
     * Hands back the AdNetworkManager kept in MediatorProvider2 instead of building one here.
     */
    override fun adNetworkConfigProvider(): AdNetworkManager {
        return MediatorProvider2.instance
    }

    override fun adStateHolder(): AdStateHolder {
        return AdStateHolderProvider.get()
    }

    override fun adapterProvider(): AdapterProvider {
        return AdapterProviderHolder.getAdapterProvider()
    }

    /**
     * Uses a two-level cache: the ApplicationKeyReader in MediatorProvider.instance and the
     * ManifestHolder in AppManifestHolder. If only the holder is null, the stored reader is
     * reused. If both are null, a reader is built from the core component's ApplicationInfoHelper
     * and stored, then wrapped and stored in turn.
     */
    override fun appManifest(): ManifestHolder {
        return AppManifestHolder.appManifestInstance
                ?: (MediatorProvider.instance
                        ?: ComponentHolder.coreComponent.applicationInfoHelper()
                                .let { ApplicationKeyReader(it) }
                                .also { mediatorProvider ->
                                    MediatorProvider.instance = mediatorProvider
                                })
                        .let { reader ->
                            ManifestHolder(reader).also { appManifestHolder ->
                                AppManifestHolder.appManifestInstance = appManifestHolder
                            }
                        }

    }

    override fun applicationInfoHelper(): ApplicationInfoHelper {
        return ComponentHolder.coreComponent.applicationInfoHelper()
    }

    override fun clock(): TapsellClock {
        return ComponentHolder.clockComponent.clock()
    }

    override fun context(): Context {
        return ComponentHolder.coreComponent.context()
    }

    override fun coreLifecycle(): CoreLifecycle {
        return ComponentHolder.coreComponent.coreLifecycle()
    }

    override fun deviceIdHelper(): DeviceIdHelper {
        return ComponentHolder.coreComponent.deviceIdHelper()
    }

    override fun deviceInfoHelper(): DeviceInfoHelper {
        return ComponentHolder.coreComponent.deviceInfoHelper()
    }

    /**
     * Reads the core component only when nothing is cached yet. The notifier is built with the
     * LifecycleHolder from lifecycleHolder(), the same source that mediatorLifecycle returns from.
     */
    override fun initializationNotifier(): InitializationNotifier {
        return CoreLifecycleProvider.instance
                ?: ComponentHolder.coreComponent.coreLifecycle().let { coreLifecycle ->
                    InitializationNotifier(
                            coreLifecycle,
                            lifecycleHolder()
                    )
                }.also { CoreLifecycleProvider.instance = it }
    }

    /**
     * Needs no core component, so it can be built and cached even before
     * ComponentHolder.coreComponent is set.
     */
    override fun mediationInfoAdapter(): MediationInfoAdapter {
        return MediationInfoProvider.instance
                ?: MediationInfoAdapter().also {
                    MediationInfoProvider.instance = it
                }
    }

    override fun mediatorLifecycle(): LifecycleHolder {
        return lifecycleHolder()

    }

    /**
     * The constructor reference passes the core TapsellConfig as the only argument, and the result
     * is cached in ProxyManagerHolder for later calls.
     */
    override fun proxyManager(): ProxyManager {
        return ProxyManagerHolder.instance
                ?: ComponentHolder.coreComponent.tapsellConfig().let(::ProxyManager).also {
                    ProxyManagerHolder.instance = it
                }
    }

    /**
     * Built on first use by ReportManagerProvider, like the other shared instances.
     */
    override fun reportManager(): ReportRecorder {
        return ReportManagerProvider.get()
    }

    override fun requestCourier(): RequestCourier {
        return RequestCourierProvider.getRequestCourier()
    }

    override fun sentry(): Sentry {
        return ComponentHolder.sentryComponent.sentry()
    }

    /**
     * The first call also runs reportManager() and proxyManager(), so each of those is built and
     * cached as a side effect if it was missing.
     */
    override fun sentryDataProvider(): SentryDataProvider2 {
        return SentryDataProviderHolder.instance
                ?: SentryDataProvider2(
                        ComponentHolder.sentryComponent.sentry(),
                        reportManager(),
                        proxyManager()
                ).also {
                    SentryDataProviderHolder.instance = it
                }
    }

    override fun showCourier(): ShowRequestManager {
        return CourierProvider.instance
    }

    override fun tapsellConfig(): TapsellConfig {
        return ComponentHolder.coreComponent.tapsellConfig()
    }

    override fun tapsellMoshi(): TapsellMoshi {
        return ComponentHolder.coreComponent.tapsellMoshi()
    }

    override fun tapsellStorage(): TapsellStorage {
        return ComponentHolder.coreComponent.tapsellStorage()
    }

    override fun taskScheduler(): TaskScheduler {
        return ComponentHolder.coreComponent.taskScheduler()
    }

    /**
     * Calls unityGateway() before constructing, so the gateway gets cached and the communicator
     * holds the same gateway that later unityGateway() calls return.
     */
    override fun unityCommunicator(): UnityCommunicator {
        return UnityCommunicatorProvider.instance
                ?: run {
                    UnityCommunicator(unityGateway(), ComponentHolder.coreComponent.tapsellMoshi())
                            .also {
                                UnityCommunicatorProvider.instance = it
                            }
                }
    }

    /**
     * Has no dependencies, so like mediationInfoAdapter it works without the core component.
     */
    override fun unityGateway(): UnityGateway {
        return UnityGatewayProvider.instance
                ?: UnityGateway().also {
                    UnityGatewayProvider.instance = it
                }
    }

    override fun userConsentCourier(): ConsentDependencies {
        return ConsentDependenciesProvider.getConsentDependencies()
    }

    override fun userInfoHolder(): UserInfoHolder {
        return ComponentHolder.coreComponent.userInfoHolder()
    }

    override fun waterfallProvider(): WaterfallRegistry {
        return FourProvider.getWaterfallRegistry()
    }

    /**
     * Serves both mediatorLifecycle and initializationNotifier, so the two get their holder from
     * one place.
     */
    private fun lifecycleHolder(): LifecycleHolder {
        return RegistryProvider.getLifecycleHolder()
    }
}
