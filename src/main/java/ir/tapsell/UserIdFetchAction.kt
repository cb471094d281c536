/*
 * Applies the user id config from owner. When updates are enabled, it schedules the periodic
 * UserIdRequestTask at the configured interval. Otherwise it cancels the task named
 * tapsell_user_id_fetch_task.
 */
package ir.tapsell

import ir.tapsell.tasks.UserIdRequestTask

internal class UserIdFetchAction(
    private val owner: CoreDependencies,
) : () -> Unit {
    override fun invoke() {
        if (owner.tapsellConfig.userIdUpdateEnabled) {
            owner.taskScheduler.schedulePeriodicTask(
                UserIdRequestTask.UserIdPeriodicOptions(
                    owner.tapsellConfig.userIdUpdateInterval,
                ),
            )
        } else {
            owner.taskScheduler.cancelTask("tapsell_user_id_fetch_task")
        }
    }
}
