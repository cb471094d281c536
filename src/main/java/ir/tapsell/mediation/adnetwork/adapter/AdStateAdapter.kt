/*
 * Turns one filled ad's network callbacks into recorded reports and passes most of them on to the
 * app's listener through the UI executor. The base registers an impression with the recorder at
 * construction. Each click, verified impression or paid event then builds a report from the fill
 * info, the recorder's config id and the device time. Closable subclasses add a closed report that
 * carries the completion state, and the rewarded one adds a rewarded report. Listener getters are
 * overridden down the hierarchy so every callback reaches the subclass's own, possibly null,
 * listener field.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.configId
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.AdapterFailureReporter
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportRecorder

/**
 * Sealed, so the nested classes below are its only subclasses; the state listener is also handed
 * to AdapterFailureReporter.
 */
internal sealed class AdStateAdapter(
    info: AdFillInfo,
    @JvmField val stateListener: AdStateListener?,
    reporter: ReportRecorder
) : AdapterFailureReporter(info, stateListener, reporter), AdapterAdStateListener {

    init {
        // Runs once per adapter, so the fill is registered with the recorder before any network
        // callback can arrive.
        reporter.addImpression(info)
    }

    /**
     * Goes through getStateListener, so a subclass that overrides that getter also changes what
     * getListener returns.
     */
    override fun getListener(): AdListener? = getStateListener()

    open fun getStateListener(): AdStateListener? = stateListener

    final override fun onAdClicked() {
        reporter.addReport(
            Report.Impression.Clicked(
                fillInfo.requestId, fillInfo.waterfallId, fillInfo.zoneId, reporter.tapsellConfig.configId, fillInfo.connectionType,
                fillInfo.adNetwork, fillInfo.subNetwork, fillInfo.requestResponseLatency,
                reporter.deviceTimeProvider.getDeviceTimeInfo()
            )
        )
        // The report is recorded on the calling thread first; only the listener call is posted to
        // the UI executor, and it is skipped when the listener is null.
        getStateListener()?.let { uiExecutor { it.onAdClicked() } }
    }

    final override fun onAdImpression() {
        reporter.addReport(
            Report.Impression.Verified(
                fillInfo.requestId, fillInfo.waterfallId, fillInfo.zoneId, reporter.tapsellConfig.configId, fillInfo.connectionType,
                fillInfo.adNetwork, fillInfo.subNetwork, fillInfo.requestResponseLatency,
                reporter.deviceTimeProvider.getDeviceTimeInfo()
            )
        )
        getStateListener()?.let { uiExecutor { it.onAdImpression() } }
    }

    /**
     * Revenue is only reported and never forwarded to a listener; in this constructor waterfallId
     * comes after the latency, unlike in the impression reports.
     */
    final override fun onPaidEvent(revenue: AdRevenue) {
        reporter.addReport(
            Report.Revenue(
                fillInfo.requestId, fillInfo.zoneId, reporter.tapsellConfig.configId, fillInfo.connectionType, fillInfo.adNetwork,
                fillInfo.subNetwork, fillInfo.requestResponseLatency, fillInfo.waterfallId, revenue,
                reporter.deviceTimeProvider.getDeviceTimeInfo()
            )
        )
    }


    /**
     * Gets close reporting from ClosableAdStateAdapter; the app-open listener becomes the closable
     * listener.
     */
    class AppOpenAdStateAdapter(
        adInfo: AdFillInfo,
        listener: AdStateListener.AppOpen?,
        reporter: ReportRecorder
    ) : ClosableAdStateAdapter(adInfo, listener, reporter), AdapterAdStateListener.AppOpen

    /**
     * Extends the base directly, so a banner records no closed report.
     */
    class BannerAdStateAdapter(
        adInfo: AdFillInfo,
        banner: AdStateListener.Banner?,
        reporter: ReportRecorder
    ) : AdStateAdapter(adInfo, banner, reporter), AdapterAdStateListener.Banner

    sealed class ClosableAdStateAdapter(
        info: AdFillInfo,
        @JvmField val closableListener: ClosableAdStateListener?,
        reporter: ReportRecorder
    ) : AdStateAdapter(info, closableListener, reporter),
        AdapterAdStateListener.ClosableAdStateListener {

        override fun getListener(): AdListener? = getClosableListener()

        /**
         * Overriding this makes the base click and impression forwarding use the closable
         * listener, so overriding getClosableListener redirects all of the paths.
         */
        override fun getStateListener(): AdStateListener? = getClosableListener()

        open fun getClosableListener(): ClosableAdStateListener? = closableListener

        /**
         * The closed report carries completionState, and the listener receives that same value.
         */
        final override fun onAdClosed(completionState: AdShowCompletionState) {
            reporter.addReport(
                Report.Impression.Closed(
                    fillInfo.requestId, fillInfo.waterfallId, fillInfo.zoneId, reporter.tapsellConfig.configId, fillInfo.connectionType,
                    fillInfo.adNetwork, fillInfo.subNetwork, fillInfo.requestResponseLatency,
                    completionState, reporter.deviceTimeProvider.getDeviceTimeInfo()
                )
            )
            getClosableListener()?.let { uiExecutor { it.onAdClosed(completionState) } }
        }

    }

    class InterstitialAdStateAdapter(
        adInfo: AdFillInfo,
        listener: AdStateListener.Interstitial?,
        reporter: ReportRecorder
    ) : ClosableAdStateAdapter(adInfo, listener, reporter), AdapterAdStateListener.Interstitial

    class NativeAdStateAdapter(
        adInfo: AdFillInfo,
        listener: AdStateListener.Native?,
        reporter: ReportRecorder
    ) : ClosableAdStateAdapter(adInfo, listener, reporter), AdapterAdStateListener.Native

    /**
     * Keeps a typed reference so onRewarded can call the rewarded-only callback without a cast.
     */
    class RewardedAdStateAdapter(
        adInfo: AdFillInfo,
        @JvmField val rewardedListener: AdStateListener.Rewarded?,
        reporter: ReportRecorder
    ) : ClosableAdStateAdapter(adInfo, rewardedListener, reporter), AdapterAdStateListener.Rewarded {

        /**
         * All three getters return the same object that was passed up as the closable and state
         * listener.
         */
        final override fun getListener(): AdListener? = rewardedListener

        final override fun getStateListener(): AdStateListener? = rewardedListener

        final override fun getClosableListener(): ClosableAdStateListener? = rewardedListener

        final override fun onRewarded() {
            reporter.addReport(
                Report.Impression.Rewarded(
                    fillInfo.requestId, fillInfo.waterfallId, fillInfo.zoneId, reporter.tapsellConfig.configId, fillInfo.connectionType,
                    fillInfo.adNetwork, fillInfo.subNetwork, fillInfo.requestResponseLatency,
                    reporter.deviceTimeProvider.getDeviceTimeInfo()
                )
            )
            rewardedListener?.let { uiExecutor { it.onRewarded() } }
        }

    }

}
