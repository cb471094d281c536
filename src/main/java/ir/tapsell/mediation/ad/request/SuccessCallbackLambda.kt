/*
 * Deferred callback that, when invoked, reports success to listener with the fill's request id.
 */
package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdFillInfo

internal class SuccessCallbackLambda(
  private val listener: RequestResultListener,
  private val fillInfo: AdFillInfo,
) : () -> Unit {

  override fun invoke() {
    listener.onSuccess(fillInfo.requestId)
  }
}
