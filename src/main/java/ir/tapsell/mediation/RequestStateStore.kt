/*
 * Stores the state of ad requests in plain mutable maps keyed by sub-request id, plus the relays
 * that publish fill info, results and refill events. putRequest seeds a request with its static
 * info and a FillChecker holding one EmptyState entry per waterfall network, in waterfall order.
 * buildState later turns that FillChecker into a RequestResult. The maps have no locking of their
 * own; RequestStateHolder makes its updates inside synchronized(this).
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.millis
import ir.tapsell.utils.common.rx.PublishRelay

internal class RequestStateStore {
    val requests: MutableMap<String, RequestStaticInfo> = mutableMapOf()
    val subRequestStates: MutableMap<String, FillChecker> = mutableMapOf()
    val responses: MutableMap<String, AdNetworkFillResponse> = mutableMapOf(
    )
    /**
     * buildState treats a request as filled exactly when its id has an entry here.
     */
    val fillInfos: MutableMap<String, AdFillInfo> = mutableMapOf()
    /**
     * Starts at -1 ms and is a single value for all requests, so buildState reports the most
     * recently stored fill duration for any filled request.
     */
    var fillTime: Time = (-1L).millis()
    val fillInfoRelay: PublishRelay<AdFillInfo> = PublishRelay()
    val stateRelay: PublishRelay<RequestResult> = PublishRelay()
    val eventRelay: PublishRelay<RefillInfo> = PublishRelay()


    // A filled request reports the stored fill time, an unfilled one the summed latency of its networks.
    fun buildState(
            adRequestId: String,
            staticInfo: RequestStaticInfo,
            fillChecker: FillChecker
    ): RequestResult {
        // Gives one fill response per network, in the order the networks were stored by
        // putRequest.
        val fillResponse =
                fillChecker.items.map { it.state.toFillResponse(it.name) }
        // Null latencies count as 0 in the unfilled sum, so 200 ms, null and 350 ms give 550 ms.
        return fillInfos[adRequestId]
                ?.let {
                    RequestResult(
                            staticInfo,
                            true,
                            it.adNetwork,
                            it.subNetwork,
                            fillTime,
                            fillResponse
                    )
                } ?: RequestResult(
                staticInfo,
                false,
                null,
                null,
                fillResponse.sumOf { it.latency?.toMillis() ?: 0L }.millis(),
                fillResponse
        )
    }


    fun putRequest(
            id: String,
            zoneId: String,
            adType: AdType,
            waterfallId: String,
            names: ArrayList<AdNetwork.Name>,
            connectionType: NetworkType2,
            sdkConfigId: String,
    ) {
        // Overwrites any earlier state for the same id, and every network starts as EmptyState so
        // it can be picked for a request.
        subRequestStates[id] = names.map {
            AdNetworkState(
                    it,
                    AdNetworkFillState.EmptyState
            )
        }
                .let(::ArrayList)
                .let(::FillChecker)
        requests[id] = RequestStaticInfo(
                id,
                zoneId,
                adType,
                waterfallId,
                connectionType,
                sdkConfigId
        )
    }

}
