/*
 * When invoked, asks the courier's request handler for one native ad for zoneId with null extras,
 * ignoring the Boolean argument.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import ir.tapsell.mediation.RequestCourier

internal class NativeRequestLambda(
  val courier: RequestCourier,
  val zoneId: String,
  val activity: Activity,
  val listener: RequestResultListener,
) : (Boolean) -> Unit {

  val extras = null

  override fun invoke(p1: Boolean) {
    courier.requestHandler.requestAd(
      AdRequest.Native(zoneId),
      activity,
      extras,
      listener,
      1,
    )
  }
}
