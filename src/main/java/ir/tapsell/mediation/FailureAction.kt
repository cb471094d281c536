/*
 * When invoked, it reports the configured step number as failed to the multi-step action state
 * holder.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.MultiStepActionStateHolder

internal class FailureAction(
    private val stateHolder: MultiStepActionStateHolder,
    private val failedStep: Int,
) : Function0<Unit> {

    override fun invoke() {
        stateHolder.onFailure(failedStep)
    }
}
