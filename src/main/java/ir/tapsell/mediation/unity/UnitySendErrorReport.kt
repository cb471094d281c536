/*
 * Callable error task: when invoked, it logs an error tagged Unity carrying the exception, the
 * message name and the message body, and reports it to Sentry.
 */
package ir.tapsell.mediation.unity

import ir.tapsell.internal.log.Tlog

internal class UnitySendErrorReport(
    private val error: Exception,
    private val messageName: String,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        Tlog.error
            .message("Unable to send unity message.")
            .withTag("Unity")
            .withError(error)
            .withData("MessageName", messageName)
            .withData("Message", message)
            .reportToSentry()
            .log()
    }
}
