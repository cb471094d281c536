/*
 * Handles a failed report upload by logging the throwable and then calling the caller's failure
 * callback.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.log.Tlog

internal class ReportFailureAction(
    private val onFailure: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Tlog.error("Mediator", "Report", "Failure trying to send ad reports.", throwable)
        onFailure()
    }
}
