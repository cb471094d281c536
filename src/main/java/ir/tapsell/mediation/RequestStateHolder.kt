package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.utils.common.IdGenerator
import ir.tapsell.utils.common.now
import ir.tapsell.utils.common.rx.PublishRelay

internal class RequestStateHolder(
        val requestStateStore: RequestStateStore,
) {
    val subRequests: MutableMap<String, SubRequestList> = mutableMapOf()
    val listeners: MutableMap<String, Any> = mutableMapOf()

    class SubRequestList(
            subs: ArrayList<SubRequestState>
    ) {
        // The passed ArrayList reference is kept, not copied, so later changes to it show through
        // this read-only view.
        val subs: List<SubRequestState> = subs
    }

    data class SubRequestState(
            val id: String,
            val state: FillChecker
    )

    /**
     * Read from the store on every access, so holder and store always publish on the same relays.
     */
    val fillInfoRelay: PublishRelay<AdFillInfo> get() = requestStateStore.fillInfoRelay
    val stateRelay: PublishRelay<RequestResult> get() = requestStateStore.stateRelay

    fun fillInfos() = fillInfoRelay

    fun results() = stateRelay

    /**
     * Registers count sub-requests of one ad request, each with its own id and its own state for
     * every network of the waterfall; returns their ids.
     */
    fun addNewRequest(
        id: String, zoneId: String, adType: AdType, waterfallId: String, names: List<AdNetwork.Name>,
        connection: NetworkType2, sdkConfigId: String, requestCount: Int
    ): List<String> = synchronized(this) {
        val ids = List(requestCount) { IdGenerator.generateId() }
        ids.forEach { requestStateStore.putRequest(it, zoneId, adType, waterfallId, ArrayList(names), connection, sdkConfigId) }
        subRequests[id] = SubRequestList(ids.mapTo(ArrayList()) { SubRequestState(it, requestStateStore.subRequestStates.getValue(it)) })
        ids
    }

    /**
     * The first network that an unfinished sub-request has not tried yet, with those sub-requests'
     * ids; they are marked pending on it. Null once no network is left.
     */
    fun getNextAdNetworkConfig(requestId: String): AdNetworkRequestConfig? = synchronized(this) {
        val open = subRequests[requestId]?.subs.orEmpty().filter { it.id !in finished }
        val name = open.flatMap { it.state.items }.firstOrNull { it.state is AdNetworkFillState.EmptyState }?.name
            ?: return null
        val ids = open.filter { sub -> sub.state.items.any { it.name == name && it.state is AdNetworkFillState.EmptyState } }
            .onEach { sub -> sub.state.items.filter { it.name == name }.forEach { it.state = AdNetworkFillState.Pending(now()) } }
            .map { it.id }
        AdNetworkRequestConfig(name, ids)
    }

    /**
     * The network most recently asked for the request's ads.
     */
    fun getFilledAdNetworkName(requestId: String): AdNetwork.Name? = synchronized(this) {
        subRequests[requestId]?.subs?.firstOrNull()?.state?.items?.lastOrNull { it.state !is AdNetworkFillState.EmptyState }?.name
    }

    /**
     * The sub-request is filled by the network: its ad is published, then its result. A fill that
     * comes after the sub-request finished is only kept as late.
     */
    fun requestFilled(id: String, adNetwork: AdNetwork.Name, options: AdOptions, subNetworksResponse: List<AdNetworkFillResponse>) {
        val info = synchronized(this) {
            val item = stateOf(id, adNetwork) ?: return
            val duration = now() - ((item.state as? AdNetworkFillState.Pending)?.startTime ?: now())
            if (id in finished) {
                item.state = AdNetworkFillState.LateFilled(duration, subNetworksResponse)
                return
            }
            item.state = AdNetworkFillState.Filled(duration, subNetworksResponse)
            finished += id
            val static = requestStateStore.requests.getValue(id)
            requestStateStore.fillTime = duration
            AdFillInfo(id, static.zoneId, static.waterfallId, static.type, adNetwork, null, duration, static.connectionType, options)
                .also { requestStateStore.fillInfos[id] = it }
        }
        fillInfoRelay.accept(info)
        publishResult(id)
    }

    /**
     * The network failed the sub-request; once no network is pending or left to try, the
     * sub-request finishes unfilled.
     */
    fun requestFailed(id: String, adNetwork: AdNetwork.Name, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        synchronized(this) {
            val item = stateOf(id, adNetwork) ?: return
            val duration = now() - ((item.state as? AdNetworkFillState.Pending)?.startTime ?: now())
            item.state = AdNetworkFillState.Failed(errorMessage, duration, subNetworksResponse)
            if (id in finished || !requestStateStore.subRequestStates.getValue(id).isWaterfallExhausted()) return
            finished += id
        }
        publishResult(id)
    }

    private val finished = mutableSetOf<String>()

    private fun stateOf(id: String, adNetwork: AdNetwork.Name) =
        requestStateStore.subRequestStates[id]?.items?.firstOrNull { it.name == adNetwork }

    private fun publishResult(id: String) = stateRelay.accept(
        requestStateStore.buildState(id, requestStateStore.requests.getValue(id), requestStateStore.subRequestStates.getValue(id))
    )
}
