/*
 * Bundles the lifecycle, network courier, user info holder, task scheduler and config into one
 * immutable holder that is passed around as a unit.
 */
package ir.tapsell

import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.user.UserInfoHolder

class CoreDependencies(
    val coreLifecycle: CoreLifecycle,
    val networkCourier: NetworkCourier,
    val userInfoHolder: UserInfoHolder,
    val taskScheduler: TaskScheduler,
    val tapsellConfig: TapsellConfig
)
