/*
 * Shows a banner for adId at a numbered screen position in the current activity. A UI-thread step
 * builds a container, picks its gravity from the position and attaches it to the activity. A
 * CPU-thread step then asks the show courier to show adId. In its callback, that step takes the
 * stored ad and hands the container to the network's banner adapter. Nothing happens when no
 * mediator component is available.
 */
package ir.tapsell.mediation

import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdStateAdapter
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter

internal class BannerShowTask(private val adId: String, private val position: Int) : () -> Unit {
    override fun invoke() {
        MediatorComponentHolder.getMediatorComponent("Unable to show banner ad.")?.let { mediatorComponent ->
            val currentActivity = mediatorComponent.unityGateway().currentActivity()
            uiExecutor{
                val container = BannerContainer(currentActivity)
                // Matches the integer against each BannerPosition's value. An integer that matches
                // no entry throws TapsellException inside this UI task, before any view is added.
                val bannerPosition = MediatorComponentHolder.BannerPosition.values().find { bannerPosition ->
                    bannerPosition.value == position
                }
                    ?: throw TapsellException("Invalid value was received for banner position integer: $position")

                // Each position becomes a top or bottom edge plus a horizontal alignment. The when
                // is exhaustive, so a new enum entry needs a branch here.
                val layoutParamsGravity = when(bannerPosition) {
                    MediatorComponentHolder.BannerPosition.Bottom -> Gravity.BOTTOM or Gravity.CENTER
                    MediatorComponentHolder.BannerPosition.Top -> Gravity.TOP or Gravity.CENTER
                    MediatorComponentHolder.BannerPosition.TopLeft -> Gravity.TOP or Gravity.LEFT
                    MediatorComponentHolder.BannerPosition.TopRight -> Gravity.TOP or Gravity.RIGHT
                    MediatorComponentHolder.BannerPosition.BottomLeft -> Gravity.BOTTOM or Gravity.LEFT
                    MediatorComponentHolder.BannerPosition.BottomRight -> Gravity.BOTTOM or Gravity.RIGHT
                }
                // The container wraps its content and is laid over the activity's existing content
                // at the chosen gravity.
                currentActivity.addContentView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, layoutParamsGravity))

                // Prepare the ad object in cpu thread
                cpuExecutor {
                    val showRequestManager = mediatorComponent.showCourier()
                    val bannerAdStateListener = BannerAdStateListener(mediatorComponent, adId)
                    showRequestManager.show(adId) {
                        // The container must hold only the ad, so any existing children are queued
                        // for removal on the UI thread.
                        if (container.childCount > 0) {
                            Log.w("Tapsell", "Provided ad container cannot contain any child views. The views will be removed.")
                            uiExecutor(BannerClearAction(container))
                        }
                        val showHandler = showRequestManager.showHandler
                        // A null take result or an adapter that is not a BannerAdapter leaves the
                        // container empty. Options of another kind reach the adapter as null.
                        showHandler.takeAd(bannerAdStateListener, adId)?.let { takeResult ->
                            val adapter = showHandler.getAdapter(takeResult.adNetwork, takeResult.type) as? BannerAdapter
                            adapter?.showAd(takeResult.requestId, container, takeResult.options as? AdOptions.Banner, currentActivity, AdStateAdapter.BannerAdStateAdapter(takeResult, bannerAdStateListener, showHandler.reportManager))
                        }
                    }
                }
            }
        }
    }
}
