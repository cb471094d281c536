/*
 * When a user id arrives, stores it in the user info holder, tells the lifecycle the id is
 * available, then marks the task successful.
 */
package ir.tapsell

import androidx.annotation.VisibleForTesting
import ir.tapsell.internal.task.TaskResult

@VisibleForTesting
class UserIdUpdateCallback(
    private val dependencies: CoreDependencies,
    private val result: TaskResult
) : (String) -> Unit {
    override fun invoke(newUserId: String) {
        if (newUserId != null) {
            dependencies.userInfoHolder.updateUserId(newUserId)
        }
        dependencies.coreLifecycle.userIdAvailable()
        result.success()
    }
}
