/*
 * Creates the single TaskScheduler on the first call, then returns the cached one. It is built
 * from a Context, a CoreLifecycle and a TapsellStorage, and each is reused from its holder or
 * created and stored there.
 */
package ir.tapsell

import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.utils.common.di.Provider

internal object TaskSchedulerFactory : Provider<TaskScheduler> {
    override var instance: TaskScheduler? = null

    fun getTaskScheduler(): TaskScheduler {
        if (instance == null) {
            // Throws if neither ContextProvider nor AppContextHolder has been set.
            val context = ContextProvider.instance
                ?: AppContextHolder.instance!!.appContext.also { ContextProvider.instance = it }
            val coreLifecycle = CoreLifecycleProvider.instance
                ?: CoreLifecycle().also { CoreLifecycleProvider.instance = it }
            // Storage needs Moshi and a Context, so both are resolved first, again through their
            // holders.
            val storage = TapsellStorageHolder.instance ?: run {
                val moshi = TapsellMoshiHolder.instance
                    ?: TapsellMoshi().also { TapsellMoshiHolder.instance = it }
                val storageContext = ContextProvider.instance
                    ?: AppContextHolder.instance!!.appContext.also { ContextProvider.instance = it }
                TapsellStorage(moshi, storageContext).also { TapsellStorageHolder.instance = it }
            }
            instance = TaskScheduler(
                context,
                coreLifecycle,
                storage,
            )
        }
        return instance!!
    }
}
