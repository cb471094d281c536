package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.utils.common.rx.PublishRelay

class RequestStateHolder(
        val requestStateHolder: RequestStateStore,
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
    val fillInfoRelay: PublishRelay<AdFillInfo> get() = requestStateHolder.fillInfoRelay
    val stateRelay: PublishRelay<RequestResult> get() = requestStateHolder.stateRelay
}
