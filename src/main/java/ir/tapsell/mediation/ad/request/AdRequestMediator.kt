/*
 * Runs an ad request down a waterfall of ad networks. requestAd rejects disabled apps and invalid
 * proxy parameters, schedules consent handling, then fetches a waterfall, registers the request's
 * ids with RequestStateHolder and starts requestFromNextNetwork. That method builds a typed
 * adapter request for the holder's next network, sends it to an available adapter or fails each id
 * at once, and reschedules itself after the entry's gap time. RequestCollector records fills and
 * failures in the holder, while the init block routes the holder's fill infos and results to the
 * listeners waiting in pendingListeners.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity

import ir.tapsell.appStatus
import ir.tapsell.configId
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.uiExecutor
import ir.tapsell.mediation.AdapterProvider
import ir.tapsell.mediation.AdapterStatus
import ir.tapsell.mediation.AdNetworkRequestConfig
import ir.tapsell.mediation.ConsentDependencies
import ir.tapsell.mediation.NetworkTypeDetector
import ir.tapsell.mediation.ConsentScheduler
import ir.tapsell.mediation.ProxyValidator
import ir.tapsell.mediation.RequestStateHolder
import ir.tapsell.mediation.WaterfallFetchAction
import ir.tapsell.mediation.WaterfallListener
import ir.tapsell.mediation.WaterfallRegistry
import ir.tapsell.mediation.ad.request.state.InactiveAppStatusError
import ir.tapsell.mediation.ad.request.state.InvalidRequestParamsError
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.rx.justDo

internal class AdRequestMediator(
    val waterfallProvider: WaterfallRegistry,
    val requestStateHolder: RequestStateHolder,
    val adapterProvider: AdapterProvider,
    val networkInfoHelper: NetworkTypeDetector,
    val userConsentCourier: ConsentDependencies,
    val config: TapsellConfig
) {

    /**
     * One listener is stored under each id that addNewRequest returns, so a request that yields
     * several ids shares one listener.
     */
    private val pendingListeners = mutableMapOf<String, RequestResultListener>()
    /**
     * Keyed by request.id; the waterfall callback writes it and requestFromNextNetwork reads it
     * back to find each network's config.
     */
    private val waterfalls = mutableMapOf<String, Waterfall>()

    init {
        // Fill infos are matched by info.requestId and results by result.staticInfo.id; the entry
        // is removed before the callback is posted, so a later event for the same id finds nothing
        // and does nothing.
        requestStateHolder
            .fillInfos()
            .justDo { info ->
                pendingListeners
                    .remove(info.requestId)
                    ?.also {
                        uiExecutor(SuccessCallbackLambda(it, info))
                    }
            }
        // Every item from results() that still has a listener is reported as a failure.
        requestStateHolder.results().justDo { result ->
            pendingListeners
                .remove(result.staticInfo.id)
                ?.also {
                    uiExecutor(FailureCallbackLambda(it))
                }
        }
    }

    fun requestAd(
        request: AdRequest,
        activity: Activity,
        proxyRequestInfo: Map<String, String>?,
        listener: RequestResultListener,
        count: Int
    ) {
        Tlog.info(
            component = "Mediator",
            tag = "Request",
            msg = "New ad request was received",
            "Type" to request.type,
            "Zone" to request.zoneId,
            "Count" to count
        )
        // The failure callback is posted before throwing, so the listener is told even when the
        // caller catches the exception.
        if (config.appStatus.isDisabled) {
            uiExecutor(FailureCallbackLambda(listener))
            throw InactiveAppStatusError
        }
        // A null map skips validation; invalid entries fail the request the same way as a disabled
        // app.
        if (proxyRequestInfo != null && ProxyValidator.hasInvalidEntries(proxyRequestInfo)) {
            uiExecutor(FailureCallbackLambda(listener))
            throw InvalidRequestParamsError("")
        }
        userConsentCourier.coreLifecycle.waitForPostInit(
            ConsentScheduler(userConsentCourier, activity)
        )
        // The action is built and invoked at once by the trailing (); the listener body runs only
        // once a waterfall for the zone is available.
        WaterfallFetchAction(
                waterfallProvider,
                request.zoneId,
                request.id,
                proxyRequestInfo.orEmpty(),
                WaterfallListener { waterfall ->
                    waterfalls[request.id] = waterfall

                    // Network names are passed in waterfall order, along with the current
                    // connection type, config id and requested count.
                    val ids = requestStateHolder
                        .addNewRequest(
                            id = request.id,
                            zoneId = request.zoneId,
                            adType = request.type,
                            waterfallId = waterfall.id,
                            names = waterfall.waterfall.map { it.adNetwork },
                            connection = networkInfoHelper.getNetworkType(),
                            sdkConfigId = config.configId,
                            requestCount = count
                        )
                    ids
                        .forEach {
                            // Listeners are registered before the first network is asked, so an
                            // early fill or result already finds its listener.
                            pendingListeners[it] = listener
                        }

                    requestFromNextNetwork(request, activity)
                }
            )()
    }

    // Requests the next ad network of the waterfall and schedules the following one after the configured delay.
    private fun requestFromNextNetwork(request: AdRequest, activity: Activity) {
        // A null config ends the chain: no adapter call and no further scheduling.
        val nextAdNetworkConfig = requestStateHolder.getNextAdNetworkConfig(request.id)
        if (nextAdNetworkConfig != null) {
            val waterfall = waterfalls[request.id]
                ?: throw InvalidRequestStateError("No waterfall was found in memory for the on-going request.")
            // The waterfall entry is matched by network name; if several entries share a name, the
            // first one is used.
            val requestParam =
                waterfall.waterfall.find { it.adNetwork == nextAdNetworkConfig.adNetwork }
                    ?: throw TapsellException("No config was available in waterfall for requested adNetwork")
            // Each request type maps to its adapter counterpart with the holder's ids and the
            // entry's zone; Native requires the entry to be AdNetworkAdConfig.Native, since the
            // cast throws otherwise, and Banner and Ima add fields taken from the request itself.
            val adapterRequestParam = when (request) {
                is AdRequest.Rewarded -> AdapterRequest.Rewarded(
                    nextAdNetworkConfig.ids,
                    requestParam.zoneId
                )
                is AdRequest.Interstitial -> AdapterRequest.Interstitial(
                    nextAdNetworkConfig.ids,
                    requestParam.zoneId
                )
                is AdRequest.AppOpen -> AdapterRequest.AppOpen(
                    nextAdNetworkConfig.ids,
                    requestParam.zoneId
                )
                is AdRequest.Native -> AdapterRequest.Native(
                    nextAdNetworkConfig.ids,
                    requestParam.zoneId,
                    (requestParam as AdNetworkAdConfig.Native).nativeVideoOnly,
                    requestParam.options
                )
                is AdRequest.Banner -> AdapterRequest.Banner(
                    nextAdNetworkConfig.ids,
                    requestParam.zoneId,
                    request.bannerSize
                )
                is AdRequest.PreRoll -> when (request) {
                    is AdRequest.PreRoll.Default -> AdapterRequest.PreRoll.Default(
                        nextAdNetworkConfig.ids,
                        requestParam.zoneId
                    )
                    is AdRequest.PreRoll.Ima -> AdapterRequest.PreRoll.Ima(
                        nextAdNetworkConfig.ids,
                        requestParam.zoneId,
                        request.container,
                        request.companionContainer,
                        request.videoPlayer,
                        request.videoPath
                    )
                }
            }

            // The collector's timeout comes from the waterfall entry and its ids are exactly the
            // mediation ids sent to this network.
            val listener = object : RequestCollector(
                requestParam.timeout,
                nextAdNetworkConfig.ids
            ) {

                override val mediator = this@AdRequestMediator

                override val adNetworkRequestConfig: AdNetworkRequestConfig = nextAdNetworkConfig

                override val adConfig = requestParam

                override fun handleFailure(
                    id: String,
                    errorMessage: String,
                    subNetworksResponse: List<AdNetworkFillResponse>
                ) {
                    // The failure is recorded first so that the holder's filled network name
                    // reflects it before the check below.
                    requestStateHolder.requestFailed(
                        id,
                        nextAdNetworkConfig.adNetwork,
                        errorMessage,
                        subNetworksResponse
                    )

                    val filledAdNetworkName = requestStateHolder.getFilledAdNetworkName(request.id)
                    // Only when the holder still names this network for the request does the chain
                    // move on right away instead of waiting for the gap time.
                    if (filledAdNetworkName == nextAdNetworkConfig.adNetwork) {
                        requestFromNextNetwork(request, activity)
                    }
                }
            }

            // Availability is checked per network and ad type, so one network can serve some ad
            // types and not others.
            when (val adapterStatus = adapterProvider.getAdapterState(
                nextAdNetworkConfig.adNetwork,
                adapterRequestParam.type
            )) {
                is AdapterStatus.Available -> {
                    Tlog.trace(
                        component = "Mediator",
                        tag = "Request",
                        msg = "Requesting an adNetwork for ${adapterRequestParam.type} ad",
                        "AdNetwork" to nextAdNetworkConfig.adNetwork,
                        "Count" to adapterRequestParam.mediationRequestIds.size,
                        "AdNetworkZone" to adapterRequestParam.zoneId
                    )
                    adapterStatus
                        .adapter
                        .requestNewAd(
                            adapterRequestParam,
                            activity,
                            listener
                        )
                }
                else -> {
                    // Any status other than Available fails every id synchronously through
                    // onFailure, with the status text as the message, so handleFailure runs once
                    // per id.
                    adapterRequestParam.mediationRequestIds.forEach {
                        listener.onFailure(
                            id = it,
                            errorMessage = adapterStatus.status,
                            subNetworksResponse = emptyList()
                        )
                    }
                }
            }

            // Scheduled whatever the adapter outcome, so after gapTime the next network is asked
            // even while this one has not answered.
            cpuExecutor(requestParam.gapTime) {
                requestFromNextNetwork(request, activity)
            }
        }
    }

    // Listener for a single ad network request; ids that were already handled are ignored.
    abstract class RequestCollector(
        timeout: Time,
        ids: List<String>
    ) : AdNetworkRequestListener {

        /**
         * Supplied by the anonymous subclass so that onSuccess can reach the state holder.
         */
        protected abstract val mediator: AdRequestMediator

        protected abstract val adNetworkRequestConfig: AdNetworkRequestConfig

        protected abstract val adConfig: AdNetworkAdConfig

        /**
         * onFailure and onSuccess both return early for any id in this list.
         */
        val handledIds = mutableListOf<String>()
        /**
         * A mutable copy of the ids; each id is removed once its failure or success has been
         * processed.
         */
        val pendingIds = ids.toMutableList()

        init {
            // The timeout starts at construction, before the adapter is called, and the task
            // receives this collector.
            cpuExecutor(timeout, RequestTimeoutLambda(this))
        }

        override fun onFailure(
            id: String,
            errorMessage: String,
            subNetworksResponse: List<AdNetworkFillResponse>
        ) {
            if (handledIds.contains(id)) return
            // The subclass handles the failure before the id leaves pendingIds.
            handleFailure(id, errorMessage, subNetworksResponse)
            pendingIds.remove(id)
        }

        abstract fun handleFailure(
            id: String,
            errorMessage: String,
            subNetworksResponse: List<AdNetworkFillResponse>
        )

        override fun onSuccess(id: String, subNetworksResponse: List<AdNetworkFillResponse>) {
            if (handledIds.contains(id)) return
            // A fill is recorded with this network's name and the entry's options; unlike a
            // failure, it does not advance the waterfall here.
            mediator.requestStateHolder.requestFilled(
                id = id,
                adNetwork = adNetworkRequestConfig.adNetwork,
                options = adConfig.options,
                subNetworksResponse = subNetworksResponse
            )
            pendingIds.remove(id)
        }
    }
}
