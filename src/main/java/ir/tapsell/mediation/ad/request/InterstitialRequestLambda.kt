package ir.tapsell.mediation.ad.request

import android.app.Activity
import ir.tapsell.mediation.RequestCourier

/**
 * When invoked, requests exactly one interstitial ad for zoneId through the courier's request
 * handler.
 */
internal class InterstitialRequestLambda(
  val courier: RequestCourier,
  val zoneId: String,
  val activity: Activity,
  val listener: RequestResultListener,
) : (Boolean) -> Unit {

  val extras = null

  override fun invoke(p1: Boolean) {
    courier.requestHandler.requestAd(
      AdRequest.Interstitial(zoneId),
      activity,
      extras,
      listener,
      1,
    )
  }
}
