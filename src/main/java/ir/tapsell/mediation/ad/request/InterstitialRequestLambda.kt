package ir.tapsell.mediation.ad.request

import android.app.Activity
import ir.tapsell.mediation.RequestCourier

/**
 * When invoked, requests exactly one interstitial ad for zoneId through the mediator's request
 * handler.
 */
internal class InterstitialRequestLambda(
  val mediator: RequestCourier,
  val zoneId: String,
  val activity: Activity,
  val listener: RequestResultListener,
) : (Boolean) -> Unit {

  val extras = null

  override fun invoke(p1: Boolean) {
    mediator.requestHandler.requestAd(
      AdRequest.Interstitial(zoneId),
      activity,
      extras,
      listener,
      1,
    )
  }
}
