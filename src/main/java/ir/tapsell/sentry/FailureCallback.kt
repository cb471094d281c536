package ir.tapsell.sentry

// Failures to post an event are ignored.
object FailureCallback : (Throwable) -> Unit {
    /**
     * Errors are swallowed so a failed post never raises from logging.
     */
    override fun invoke(error: Throwable) {
    }

}
