/*
 * Adapts the legacy Tapsell banner view to the mediation banner adapter. requestNewAd builds and
 * loads one banner view per mediation request id on the UI thread, and its callbacks report
 * success or failure to the listener. showAd looks up a filled view, forwards click and impression
 * signals to the listener and attaches the view to the container. destroyBanner drops the per-id
 * state. The four maps are keyed by mediation request id, and an id must be filled before showAd
 * or destroyBanner can use it.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.bannerads.TapsellBannerType
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
import ir.tapsell.utils.common.rx.BehaviorRelay
import ir.tapsell.utils.common.rx.justDo

internal class LegacyBannerAdapter(private val context: Context) : BannerAdapter() {
    /**
     * An entry is added here only when the load is filled, so showAd and destroyBanner throw
     * AdNotFoundException for ids that never filled.
     */
    private val bannerViews = mutableMapOf<String, TapsellBannerView>()
    private val containers = mutableMapOf<String, BannerContainer>()
    private val clickSubjects = mutableMapOf<String, BehaviorRelay<Boolean>>()
    private val impressionSubjects = mutableMapOf<String, BehaviorRelay<Boolean>>()

    override fun destroyBanner(id: String) {
        // An unknown id throws with the DESTROY stage before any other map is touched.
        val bannerView = bannerViews.remove(id)
                ?: throw AdNotFoundException(AdNetwork.Name.Legacy, type, id, ErrorStage.DESTROY)
        // Work on views is posted to the UI thread, while the map removals happen at once on the
        // calling thread.
        uiExecutor {
            bannerView.destroy()
        }
        clickSubjects.remove(id)
        impressionSubjects.remove(id)
        containers.remove(id)?.also {
            uiExecutor {
                it.removeAllViews()
            }
        }
    }

    override fun requestNewAd(request: AdapterRequest.Banner, activity: Activity?, listener: AdNetworkRequestListener) {
        // Only four sizes have a legacy type, for example BANNER_320_50 becomes BANNER_320x50, and
        // any other size yields null.
        val legacySize = when (request.bannerSize) {
            BannerSize.BANNER_320_50 -> TapsellBannerType.BANNER_320x50
            BannerSize.BANNER_300_250 -> TapsellBannerType.BANNER_300x250
            BannerSize.BANNER_320_100 -> TapsellBannerType.BANNER_320x100
            BannerSize.BANNER_250_250 -> TapsellBannerType.BANNER_250x250
            else -> null

        }
        // With an unsupported size, every mediation request id fails at once and no view is
        // created.
        if (legacySize == null) {
            request.mediationRequestIds.forEach {
                listener.onFailure(it, "Banner size not supported.", emptyList())
            }
            return
        }
        // Each id gets its own view and load, so a request with three ids starts three separate
        // loads.
        request.mediationRequestIds.forEach { mediationRequestId ->
            uiExecutor {
                // The application context is used when no activity is given.
                val bannerView = TapsellBannerView(activity ?: context, legacySize, request.zoneId)
                bannerView.setEventListener(object : TapsellBannerViewEventListener {
                    override fun onRequestFilled() {
                        // Callbacks move to cpuExecutor, so the map writes and listener calls
                        // happen off the UI thread.
                        cpuExecutor {
                            bannerViews[mediationRequestId] = bannerView
                            listener.onSuccess(mediationRequestId, emptyList())
                            // The impression is signalled when the ad is filled, before showAd
                            // subscribes to this relay.
                            impressionSubjects.fetchOrCreate(mediationRequestId).accept(true)
                        }
                    }

                    override fun onError(message: String) {
                        cpuExecutor {
                            listener.onFailure(mediationRequestId, message, emptyList())
                        }
                    }

                    override fun onHideBannerView() {
                    }

                    override fun onAdClicked() {
                        cpuExecutor {
                            clickSubjects.fetchOrCreate(mediationRequestId).accept(true)
                        }
                    }

                    override fun onNoAdAvailable() {
                        cpuExecutor {
                            listener.onFailure(mediationRequestId, "No ad available", emptyList())
                        }
                    }

                    override fun onNoNetwork() {
                        cpuExecutor {
                            listener.onFailure(mediationRequestId, "No connection.", emptyList())
                        }
                    }

                })
                // The activity is passed to loadAd when present, and otherwise the view's own
                // context.
                bannerView.loadAd(activity ?: bannerView.context, request.zoneId, legacySize)
            }
        }
    }

    override fun showAd(id: String, container: BannerContainer, options: AdOptions.Banner?, activity: Activity, listener: AdapterAdStateListener.Banner) {
        val bannerView = bannerViews[id]
                ?: throw AdNotFoundException(AdNetwork.Name.Legacy, type, id)
        // The container is stored so destroyBanner can later remove the view from it.
        containers[id] = container
        clickSubjects.fetchOrCreate(id).justDo {
            listener.onAdClicked()
        }
        impressionSubjects.fetchOrCreate(id).justDo {
            listener.onAdImpression()
        }
        uiExecutor {
            // Any existing width and height are kept, with match-parent and wrap-content as
            // defaults, and the banner is centred in the frame.
            bannerView.layoutParams = FrameLayout.LayoutParams(
                    bannerView.layoutParams?.width
                            ?: ViewGroup.LayoutParams.MATCH_PARENT,
                    bannerView.layoutParams?.height
                            ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            )
            container.addView(bannerView)
        }
    }
}
