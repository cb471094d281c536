/*
 * Models the outcome of one ad network within a request waterfall as a sealed set of cases. Each
 * case turns itself into an AdNetworkFillResponse under the network name it is given. The empty,
 * filled, late-filled and failed cases carry whatever latency, error text and sub-network
 * responses apply. The pending case cannot be reported and throws instead, so every pending entry
 * must be resolved into another case before responses are built.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.TapsellException
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.utils.common.Time

internal sealed class AdNetworkFillState {

    abstract fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse

    object EmptyState : AdNetworkFillState() {

        override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse {
            // Only the name is set, so every other field of the response keeps its default value.
            return AdNetworkFillResponse(name = name.name)
        }
    }

    data class Pending(val startTime: Time) : AdNetworkFillState() {

        override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse {
            // A pending state has only a start time and no latency yet, so converting it throws
            // TapsellException instead of reporting an unfinished request.
            throw TapsellException("Invalid PENDING state was found in request waterfall state")
        }
    }

    data class Filled(
        val duration: Time,
        val subNetworksResponse: List<AdNetworkFillResponse>,
    ) : AdNetworkFillState() {

        override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse {
            return AdNetworkFillResponse(
                name = name.name,
                status = AdNetworkFillStatus.FILLED,
                latency = duration,
                subNetworksResponse = subNetworksResponse,
            )
        }
    }

    data class LateFilled(
        val duration: Time,
        val subNetworksResponse: List<AdNetworkFillResponse>,
    ) : AdNetworkFillState() {

        override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse {
            // This has the same fields as Filled and differs only in the LATE_FILL status.
            return AdNetworkFillResponse(
                name = name.name,
                status = AdNetworkFillStatus.LATE_FILL,
                latency = duration,
                subNetworksResponse = subNetworksResponse,
            )
        }
    }

    data class Failed(
        val message: String,
        val duration: Time,
        val subNetworksResponse: List<AdNetworkFillResponse>,
    ) : AdNetworkFillState() {

        override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse {
            // This is the only case that fills errorMessage, and it takes the value from message.
            return AdNetworkFillResponse(
                name = name.name,
                status = AdNetworkFillStatus.FAILED,
                latency = duration,
                errorMessage = message,
                subNetworksResponse = subNetworksResponse,
            )
        }
    }
}
