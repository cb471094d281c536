/*
 * Lazily builds one CoreDependencies from the other providers and caches it in instance, so later
 * calls return the same object until instance is cleared or replaced.
 */
package ir.tapsell

import ir.tapsell.utils.common.di.Provider

internal object CoreDependenciesProvider : Provider<CoreDependencies> {
    public override var instance: CoreDependencies? = null


    fun provideCoreDependencies(): CoreDependencies {
        // A value already in instance, including one set from outside, is returned without being
        // rebuilt.
        if (instance == null) {
            val coreLifecycle = CoreLifecycleProvider.get()

            val networkCourier = NetworkCourierProvider.provideNetworkCourier()

            val userInfoHolder = UserInfoHolderProvider.getOrCreateUserInfoHolder()

            val taskScheduler = TaskSchedulerFactory.getTaskScheduler()

            val tapsellConfig = TapsellConfigProvider.getTapsellConfig()

            instance =
                CoreDependencies(
                    coreLifecycle,
                    networkCourier,
                    userInfoHolder,
                    taskScheduler,
                    tapsellConfig
                )
        }
        return instance!!
    }

}
