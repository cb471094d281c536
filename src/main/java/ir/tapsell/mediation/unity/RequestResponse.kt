/*
 * Payload linking a request id to an ad id, read and written as JSON.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RequestResponse(
    val requestId: String,
    val adId: String
)
