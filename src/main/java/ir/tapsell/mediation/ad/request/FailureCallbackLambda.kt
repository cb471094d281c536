/*
 * Deferred callback that reports a failed request to listener when invoked.
 */
package ir.tapsell.mediation.ad.request

internal class FailureCallbackLambda(
  private val listener: RequestResultListener,
) : () -> Unit {

  override fun invoke() {
    listener.onFailure()
  }
}
