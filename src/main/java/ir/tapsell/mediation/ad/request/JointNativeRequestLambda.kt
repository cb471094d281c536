/*
 * When invoked, requests up to maxCount native ads for zoneId through the courier's request
 * handler. The count is capped by the configured joint-native limit, and the Boolean argument is
 * ignored.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import android.util.Log
import ir.tapsell.mediation.RequestCourier

internal class JointNativeRequestLambda(
  val courier: RequestCourier,
  val zoneId: String,
  val activity: Activity,
  val listener: RequestResultListener,
  val maxCount: Int,
) : (Boolean) -> Unit {

  val extras = null

  override fun invoke(p1: Boolean) {
    val requestCount = courier.tapsellConfig.getInteger("maxAllowedJointNativeRequests", 5)

    val requestCountToUse = run {
      // With a limit of 5, maxCount 8 logs an error and requests 5, while maxCount 3 requests 3.
      if (maxCount > requestCount) {
        Log.e(
          /* tag = */ "Tapsell",
          /* msg = */ "Requested number of ads exceeds the maximum of $requestCount. The maximum will be used.",
        )
        requestCount
      } else maxCount
    }

    courier.requestHandler.requestAd(
      AdRequest.Native(zoneId),
      activity,
      extras,
      listener,
      requestCountToUse,
    )
  }
}
