/*
 * Declares the shared objects that mediation code can ask this component for, with one no-argument
 * accessor per type, on top of whatever TapsellModuleComponent already exposes. Nothing here
 * builds those objects or fixes how long they live; that is up to the implementation. Callers
 * depend only on the return types listed below.
 */
package ir.tapsell.mediation.di

import android.content.Context
import ir.tapsell.clock.TapsellClock
import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.init.TapsellModuleComponent
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.mediation.AdNetworkManager
import ir.tapsell.mediation.AdStateHolder
import ir.tapsell.mediation.AdapterProvider
import ir.tapsell.mediation.InitializationNotifier
import ir.tapsell.mediation.LifecycleHolder
import ir.tapsell.mediation.ManifestHolder
import ir.tapsell.mediation.ProxyManager
import ir.tapsell.mediation.RequestCourier
import ir.tapsell.mediation.SentryDataProvider2
import ir.tapsell.mediation.ShowRequestManager
import ir.tapsell.mediation.ConsentDependencies
import ir.tapsell.mediation.WaterfallRegistry
import ir.tapsell.mediation.report.ReportRecorder
import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.sentry.Sentry
import ir.tapsell.user.UserInfoHolder
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper

internal interface CommonMediatorComponent : TapsellModuleComponent {
    fun context(): Context
    /**
     * Several accessor names differ from the type they return, and this one returns
     * WaterfallRegistry; go by the return type when tracing uses.
     */
    fun waterfallProvider(): WaterfallRegistry
    fun requestCourier(): RequestCourier
    /**
     * Returns ShowRequestManager, not a type named after the courier.
     */
    fun showCourier(): ShowRequestManager
    fun initializationNotifier(): InitializationNotifier
    fun tapsellMoshi(): TapsellMoshi
    fun deviceInfoHelper(): DeviceInfoHelper
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun userInfoHolder(): UserInfoHolder
    fun deviceIdHelper(): DeviceIdHelper
    fun proxyManager(): ProxyManager
    fun sentryDataProvider(): SentryDataProvider2
    fun sentry(): Sentry
    fun tapsellConfig(): TapsellConfig
    fun taskScheduler(): TaskScheduler
    fun tapsellStorage(): TapsellStorage
    fun clock(): TapsellClock
    /**
     * Returns ConsentDependencies.
     */
    fun userConsentCourier(): ConsentDependencies
    fun coreLifecycle(): CoreLifecycle
    /**
     * Returns AdNetworkManager, whatever the config wording in its name.
     */
    fun adNetworkConfigProvider(): AdNetworkManager
    fun adapterProvider(): AdapterProvider
    fun mediatorLifecycle(): LifecycleHolder
    fun adStateHolder(): AdStateHolder
    fun appManifest(): ManifestHolder
    fun mediationInfoAdapter(): MediationInfoAdapter
    /**
     * Returns ReportRecorder.
     */
    fun reportManager(): ReportRecorder
}
