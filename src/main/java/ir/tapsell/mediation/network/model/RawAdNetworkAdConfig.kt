/*
 * Describes one ad network placement read from JSON. A sealed base holds the network name, zone
 * id, gap time and timeout. Six subclasses, one per ad format, each add an options field and pass
 * the shared values up to the base constructor. Only the subclasses carry @JsonClass, so each gets
 * its own generated adapter. getAdOptions lets callers read the format's options through the base
 * type without checking the subclass.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.utils.common.Time

internal sealed class RawAdNetworkAdConfig(
    @Json(name = "adNetwork")
    val adNetwork: String,
    @Json(name = "zoneId")
    val zoneId: String,
    @Json(name = "gapTime")
    val gapTime: Time,
    @Json(name = "timeout")
    val timeout: Time,
) {
    /**
     * Each subclass returns its options field unchanged; Native's override has the narrower return
     * type AdOptions.Native.
     */
    abstract fun getAdOptions(): AdOptions

    /**
     * When options is absent from the JSON it falls back to AdOptions.Interstitial; the Rewarded,
     * PreRoll, Banner and AppOpen classes follow the same rule with their own AdOptions value.
     */
    @JsonClass(generateAdapter = true)
    class Interstitial(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "options")
        val options: AdOptions = AdOptions.Interstitial,
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout,
    ) {
        override fun getAdOptions() = options
    }

    @JsonClass(generateAdapter = true)
    class Rewarded(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "options")
        val options: AdOptions = AdOptions.Rewarded,
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout,
    ) {
        override fun getAdOptions() = options
    }

    @JsonClass(generateAdapter = true)
    class PreRoll(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "options")
        val options: AdOptions = AdOptions.PreRoll,
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout,
    ) {
        override fun getAdOptions() = options
    }

    @JsonClass(generateAdapter = true)
    class Banner(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "options")
        val options: AdOptions = AdOptions.Banner,
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout,
    ) {
        override fun getAdOptions() = options
    }

    /**
     * nativeVideoOnly is read as its own field; the default options are built with false and do
     * not take its value.
     */
    @JsonClass(generateAdapter = true)
    class Native(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "nativeVideoOnly")
        val nativeVideoOnly: Boolean = false,
        @Json(name = "options")
        val options: AdOptions.Native = AdOptions.Native(false),
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout,
    ) {
        override fun getAdOptions() = options
    }

    @JsonClass(generateAdapter = true)
    class AppOpen(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "options")
        val options: AdOptions = AdOptions.AppOpen,
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout,
    ) {
        override fun getAdOptions() = options
    }
}
