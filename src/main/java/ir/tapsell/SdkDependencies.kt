/*
 * Groups the scheduler, network courier, config, lifecycle and core dependencies so the config
 * fetch handlers receive them as one object.
 */
package ir.tapsell

import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.task.TaskScheduler

class SdkDependencies(
    val taskScheduler: TaskScheduler,
    val networkCourier: NetworkCourier,
    val tapsellConfig: TapsellConfig,
    val coreLifecycle: CoreLifecycle,
    val userIdProvider: CoreDependencies,
)
