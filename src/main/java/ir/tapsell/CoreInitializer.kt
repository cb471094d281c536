/*
 * Starts the SDK core in two phases. preInitialize sets the application context holder, builds
 * AppCoreComponent, installs the crash handler and registers the component as "Core".
 * postInitialize relies on that component, so it must run afterwards. It adds logcat logging,
 * queues the WorkManager init check, fetches advertising ids and records the installer. It also
 * schedules user-id and SDK-config tasks, both one-time and periodic, and re-evaluates them on
 * config updates.
 */
package ir.tapsell

import android.content.Context

import ir.tapsell.di.CoreComponent
import ir.tapsell.gdpr.PrivacySettingsProvider
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.init.TapsellComponentInitializer
import ir.tapsell.internal.log.Tlog
import ir.tapsell.tasks.ConfigFetchTask
import ir.tapsell.tasks.UserIdRequestTask

class CoreInitializer : TapsellComponentInitializer() {

    /**
     * Reading this before preInitialize throws UninitializedPropertyAccessException.
     */
    internal lateinit var coreComponent: AppCoreComponent

    override fun preInitialize(context: Context) {
        AppContextHolder.instance = AppContextProvider(context)
        coreComponent = AppCoreComponent()

        TapsellCrashHandler.install()

        TapsellInternals.registerComponent(
            name = "Core",
            componentClass = CoreComponent::class.java,
            component = coreComponent
        )
    }

    override fun postInitialize(context: Context) {
        Tlog.addHandler(coreComponent.logcatLogHandler())

        // The check is not run immediately; the CPU executor runs it after
        // WorkManagerInitState.retryDelay.
        coreComponent.workManagerInitChecker().also {
            cpuExecutor(
                delay = WorkManagerInitState.retryDelay,
                f = WorkManagerInitTask(it),
            )
        }

        coreComponent.advertisingInfoProvider().fetchAdvertisingId()

        // An unknown installer is registered as an empty source
        PrivacySettingsProvider.registerInstallationSource(
            coreComponent.applicationInfoHelper().getInstallerPackageName() ?: ""
        )

        val dependencies = CoreDependenciesProvider.provideCoreDependencies()
        // A stored user id is announced at once. Without one, a one-time request task is queued to
        // obtain it.
        if (dependencies.userInfoHolder.userId != null) {
            dependencies.coreLifecycle.userIdAvailable()
        } else {
            dependencies.taskScheduler.scheduleTask(UserIdRequestTask.UserIdOneTimeOptions)
        }
        // When periodic user-id refresh is disabled, any previously scheduled periodic task is
        // cancelled by its name.
        if (dependencies.tapsellConfig.userIdUpdateEnabled) {
            dependencies.taskScheduler.schedulePeriodicTask(
                UserIdRequestTask.UserIdPeriodicOptions(dependencies.tapsellConfig.userIdUpdateInterval)
            )
        } else {
            dependencies.taskScheduler.cancelTask("tapsell_user_id_fetch_task")
        }
        dependencies.tapsellConfig.onConfigUpdate(UserIdFetchAction(dependencies))
        val sdkDependencies = coreComponent.tapsellConfigProvider()
        if (sdkDependencies.tapsellConfig.configUpdateEnabled) {
            sdkDependencies.taskScheduler.schedulePeriodicTask(
                ConfigFetchTask.ConfigFetchPeriodicOptions(sdkDependencies.tapsellConfig.configUpdateInterval)
            )
        } else {
            sdkDependencies.taskScheduler.cancelTask("tapsell_config_fetch_task")
        }
        // When a user id becomes available, a config fetch is queued if that id differs from the
        // stored "userId". An empty stored value counts as null, so a user id "abc" with nothing
        // stored triggers a fetch.
        sdkDependencies.coreLifecycle.waitForUserIdAvailability {
            val lastConfig = sdkDependencies.userIdProvider.tapsellConfig
            if (sdkDependencies.userIdProvider.userInfoHolder.userId !=
                lastConfig.getString("userId", "").ifEmpty { null }
            ) {
                sdkDependencies.taskScheduler.scheduleTask(ConfigFetchTask.ConfigFetchOneTimeOptions)
            }
        }
        // A new config may change configUpdateEnabled or configUpdateInterval, so the periodic
        // schedule is applied again on every update.
        sdkDependencies.tapsellConfig.onConfigUpdate {
            if (sdkDependencies.tapsellConfig.configUpdateEnabled) {
                sdkDependencies.taskScheduler.schedulePeriodicTask(
                    ConfigFetchTask.ConfigFetchPeriodicOptions(sdkDependencies.tapsellConfig.configUpdateInterval)
                )
            } else {
                sdkDependencies.taskScheduler.cancelTask("tapsell_config_fetch_task")
            }
        }
        // This one-time fetch is queued on every startup, in addition to the conditional fetch
        // above.
        sdkDependencies.taskScheduler.scheduleTask(ConfigFetchTask.ConfigFetchOneTimeOptions)
    }
}
