package ir.tapsell.sentry

// Posted events need no further handling.
object SuccessCallback: (Any) -> Unit {
    /**
     * Result is discarded on purpose; nothing follows a successful post.
     */
    override fun invoke(result: Any) {
    }

}
