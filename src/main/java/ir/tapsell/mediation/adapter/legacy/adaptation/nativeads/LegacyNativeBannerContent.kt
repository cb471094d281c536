/*
 * Native banner fields as handed to the Unity communicator; every field may be null, and Moshi
 * reads and writes it through LegacyNativeBannerContentJsonAdapter.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.nativeads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyNativeBannerContent(
    val adId: String?,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val callToActionText: String?,
    val portraitImageUrl: String?,
    val landscapeImageUrl: String?,
)
