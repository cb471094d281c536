/*
 * Payload pairing an ad id with its show completion state, written to and read from JSON by
 * AdShowCompletionDataJsonAdapter.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.show.AdShowCompletionState

@JsonClass(generateAdapter = true)
internal data class AdShowCompletionData(
    val adId: String,
    val completionState: AdShowCompletionState
)
