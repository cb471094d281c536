/*
 * Payload pairing an ad id with a message string, read and written as JSON.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FailedShowResponse(
    val adId: String,
    val message: String
)
