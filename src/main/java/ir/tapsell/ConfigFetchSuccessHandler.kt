/*
 * Acts as the success callback of an SDK config fetch. It copies the received map, adds the
 * current user id, stores the result as the new config, and then marks the task successful and the
 * fetch completed.
 */
package ir.tapsell

import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskResult

internal class ConfigFetchSuccessHandler(
    private val sdkDependencies: SdkDependencies,
    private val taskResult: TaskResult,
) : (Map<String, Any>) -> Unit {

    override fun invoke(map: Map<String, Any>) {
        Tlog.debug("Config", "New SDK config was retrieved successfully.", "Config" to map)

        sdkDependencies.apply {
            val onlineConfig = map.toMutableMap()
            // The stored "userId" lets CoreInitializer check later whether the config was fetched
            // for a different user.
            onlineConfig["userId"] = userIdProvider.userInfoHolder.userId.toString()

            tapsellConfig.updateConfig(onlineConfig)
            taskResult.success()
            coreLifecycle.configFetchResultCompleted()
        }
    }
}
