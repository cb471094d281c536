/*
 * Per-network settings read from JSON: the network name, appKey, an optional appId, and an
 * initialization timeout that is one minute when the key is absent.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.minutes

@JsonClass(generateAdapter = true)
internal data class AdNetworkConfig(
    @Json(name = "name")
    val name: AdNetwork.Name,
    @Json(name = "appKey")
    val key: String,
    @Json(name = "appId")
    val id: String? = null,
    @Json(name = "timeout")
    val timeout: Time = minutes(1L)
)
