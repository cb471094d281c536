package ir.tapsell.mediation

import okhttp3.ResponseBody

/**
 * Runs the action once a call whose reply body is not read has succeeded.
 */
internal class ResponseCallback(private val action: () -> Unit) : (ResponseBody) -> Unit {
    /**
     * The body is ignored; only the call's success matters.
     */
    override fun invoke(body: ResponseBody) = action()
}
