/*
 * When invoked, passes a ConsentStatusCheck for this activity to the lifecycle's
 * primaryState.wait.
 */
package ir.tapsell.mediation

import android.app.Activity

internal class ConsentScheduler(
        private val owner: ConsentDependencies,
        private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        owner.lifecycle.primaryState.wait(ConsentStatusCheck(owner, activity))
    }
}
