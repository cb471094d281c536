/*
 * Pairs a native-ad request id with its banner content; Moshi reads and writes it through a
 * generated adapter.
 */
package ir.tapsell.mediation.adapter.legacy.unity

import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.adapter.legacy.adaptation.nativeads.LegacyNativeBannerContent

@JsonClass(generateAdapter = true)
data class NativeShowInfo(
    val requestId: String,
    val content: LegacyNativeBannerContent
)
