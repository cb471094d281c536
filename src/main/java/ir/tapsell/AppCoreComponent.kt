/*
 * Serves the core dependencies through lazy getters: each one checks a global holder object,
 * builds the instance on its first call, stores it there and returns the stored one afterward. The
 * holders are process-wide objects, so every AppCoreComponent shares one instance per type, as do
 * the factories that fill the same holders. Construction chains through other getters, and
 * context() is the root of the chain. AppContextHolder.instance must be set before the first call
 * to any getter that needs a Context, or the !! throws. A few getters skip a holder and delegate
 * to a factory or provider object.
 */
package ir.tapsell

import android.content.Context
import ir.tapsell.di.CoreComponent
import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.network.model.DeviceInfoModelProvider
import ir.tapsell.user.UserInfoHolder
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper

internal class AppCoreComponent : CoreComponent {
    /**
     * deviceIdHelper() also builds the fetcher through this getter when it is missing.
     */
    override fun advertisingInfoProvider(): AdvertisingIdFetcher {
        if (AdvertisingIdFetcherProvider.instance == null) {
            AdvertisingIdFetcherProvider.instance = AdvertisingIdFetcher(context())
        }
        return AdvertisingIdFetcherProvider.instance!!
    }

    override fun applicationInfoHelper(): ApplicationInfoHelper {
        if (ApplicationInfoHelperProvider.instance == null) {
            ApplicationInfoHelperProvider.instance = ApplicationInfoHelper(context())
        }
        return ApplicationInfoHelperProvider.instance!!
    }

    /**
     * The first call copies the Context from AppContextHolder into ContextProvider, and later
     * calls return that cached Context even if AppContextHolder is replaced.
     */
    override fun context(): Context {
        if (ContextProvider.instance == null) {
            ContextProvider.instance = AppContextHolder.instance!!.appContext
        }
        return ContextProvider.instance!!
    }

    override fun coreLifecycle(): CoreLifecycle {
        if (CoreLifecycleProvider.instance == null) {
            CoreLifecycleProvider.instance = CoreLifecycle()
        }
        return CoreLifecycleProvider.instance!!
    }

    /**
     * Building this pulls in context() and advertisingInfoProvider(), and each is created first if
     * it does not exist yet.
     */
    override fun deviceIdHelper(): DeviceIdHelper {
        if (DeviceIdHelperProvider.instance == null) {
            DeviceIdHelperProvider.instance = DeviceIdHelper(context(), advertisingInfoProvider())
        }
        return DeviceIdHelperProvider.instance!!
    }

    override fun deviceInfoHelper(): DeviceInfoHelper {
        if (DeviceInfoHelperProvider.instance == null) {
            DeviceInfoHelperProvider.instance = DeviceInfoHelper(context())
        }
        return DeviceInfoHelperProvider.instance!!
    }

    /**
     * Delegates to DeviceInfoFactory, which fills the same holders that the getters here use.
     */
    override fun deviceInfoModelProvider(): DeviceInfoModelProvider {
        return DeviceInfoFactory.getDeviceInfoModelProvider()
    }

    /**
     * The config is read once, when the handler is first built; later calls return that same
     * handler.
     */
    override fun logcatLogHandler(): LogcatLogHandler {
        if (LogHandlerProvider.instance == null) {
            LogHandlerProvider.instance = LogcatLogHandler(TapsellConfigProvider.getTapsellConfig())
        }
        return LogHandlerProvider.instance!!
    }

    override fun tapsellConfig(): TapsellConfig {
        return TapsellConfigProvider.getTapsellConfig()
    }

    /**
     * Returns the shared SdkDependencies, which the first call assembles from the scheduler,
     * network courier, config, coreLifecycle() and the core dependencies.
     */
    override fun tapsellConfigProvider(): SdkDependencies {
        if (SdkDependenciesProvider.instance == null) {
            SdkDependenciesProvider.instance = SdkDependencies(
                TaskSchedulerFactory.getTaskScheduler(),
                NetworkCourierProvider.provideNetworkCourier(),
                TapsellConfigProvider.getTapsellConfig(),
                coreLifecycle(),
                CoreDependenciesProvider.provideCoreDependencies(),
            )
        }
        return SdkDependenciesProvider.instance!!
    }


    override fun tapsellMoshi(): TapsellMoshi {
        if (TapsellMoshiHolder.instance == null) {
            TapsellMoshiHolder.instance = TapsellMoshi()
        }
        return TapsellMoshiHolder.instance!!
    }

    /**
     * Needs tapsellMoshi() and context(); userInfoHolder() in turn builds on this storage.
     */
    override fun tapsellStorage(): TapsellStorage {
        if (TapsellStorageHolder.instance == null) {
            TapsellStorageHolder.instance = TapsellStorage(tapsellMoshi(), context())
        }
        return TapsellStorageHolder.instance!!
    }

    override fun taskScheduler(): TaskScheduler {
        return TaskSchedulerFactory.getTaskScheduler()
    }

    override fun userIdProvider(): CoreDependencies {
        return CoreDependenciesProvider.provideCoreDependencies()
    }

    override fun userInfoHolder(): UserInfoHolder {
        if (UserInfoHolderProvider.instance == null) {
            UserInfoHolderProvider.instance = UserInfoHolder(tapsellStorage())
        }
        return UserInfoHolderProvider.instance!!
    }

    /**
     * Built from coreLifecycle() and context(), so both are created first if they are missing.
     */
    override fun workManagerInitChecker(): WorkManagerInitState {
        if (WorkManagerInitStateProvider.instance == null) {
            WorkManagerInitStateProvider.instance = WorkManagerInitState(coreLifecycle(), context())
        }
        return WorkManagerInitStateProvider.instance!!
    }
}
