/*
 * Receives the final result of a request by id, together with each sub-network's fill details.
 */
package ir.tapsell.mediation.ad.request

interface AdNetworkRequestListener{
    fun onSuccess(
        id: String,
        subNetworksResponse: List<AdNetworkFillResponse>
    )

    fun onFailure(
        id: String,
        errorMessage: String,
        subNetworksResponse: List<AdNetworkFillResponse>
    )
}
