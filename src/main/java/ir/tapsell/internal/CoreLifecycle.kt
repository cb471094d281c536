/*
 * Tracks five separate startup milestones, each held in its own LifecycleState. Other code queues
 * callbacks through the public waitFor functions. Module-internal code marks each milestone with
 * the matching completion function. Each waitFor function is paired with exactly one completer on
 * the same state, so the two must refer to the same milestone.
 */
package ir.tapsell.internal

import ir.tapsell.utils.common.LifecycleState

class CoreLifecycle {
    private val preInitState = LifecycleState()
    private val postInitState = LifecycleState()
    private val workManagerInitState = LifecycleState()
    private val userIdAvailabilityState = LifecycleState()
    private val configFetchState = LifecycleState()

    /**
     * Only post-init and user-id availability can be checked synchronously. The other milestones
     * are seen only through their wait functions.
     */
    val isPostInitComplete: Boolean get() = postInitState.isCompleted()
    internal val isUserIdAvailable: Boolean get() = userIdAvailabilityState.isCompleted()

    fun waitForWorkManagerInit(todo: () -> Unit) = workManagerInitState.wait(todo)
    fun waitForPreInit(todo: () -> Unit) = preInitState.wait(todo)
    /**
     * Waits on the post-init state, so the callback runs only after
     * postInitComplete.
     */
    fun waitForPostInit(todo: () -> Unit) = postInitState.wait(todo)
    fun waitForUserIdAvailability(todo: () -> Unit) = userIdAvailabilityState.wait(todo)
    fun waitForConfigFetchResult(todo: () -> Unit) = configFetchState.wait(todo)

    // module-internal functions for completing lifecycle states
    internal fun workManagerInitialized() = workManagerInitState.complete()
    internal fun preInitComplete() = preInitState.complete()
    internal fun postInitComplete() = postInitState.complete()
    internal fun userIdAvailable() = userIdAvailabilityState.complete()
    internal fun configFetchResultCompleted() = configFetchState.complete()
}
