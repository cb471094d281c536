/*
 * When invoked, asks the courier's request handler for one banner ad of the given size for zoneId
 * with null extras, ignoring the Boolean argument.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import ir.tapsell.mediation.RequestCourier

internal class BannerRequestLambda(
  val courier: RequestCourier,
  val zoneId: String,
  val size: BannerSize,
  val activity: Activity,
  val listener: RequestResultListener,
) : (Boolean) -> Unit {

  val extras = null

  override fun invoke(p1: Boolean) {
    courier.requestHandler.requestAd(
      AdRequest.Banner(zoneId, size),
      activity,
      extras,
      listener,
      1,
    )
  }
}
