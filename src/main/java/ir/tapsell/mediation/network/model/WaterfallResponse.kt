/*
 * Models a waterfall response as a sealed hierarchy with one subclass per ad format. The base
 * holds waterfallId and adType. Each subclass narrows waterfall to the matching
 * RawAdNetworkAdConfig subtype and defaults adType to its own constant.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.AdType

internal sealed class WaterfallResponse (
        @Json(name = "waterfallId") val waterfallId: String,
        @Json(name = "adType") val adType: AdType
) {
    /**
     * Typed per subclass, so code holding a specific subclass gets configs of that format without
     * casting.
     */
    abstract val waterfall: List<RawAdNetworkAdConfig>

    /**
     * adType here is only a constructor parameter passed to the base; leaving it out gives BANNER,
     * and each subclass below follows the same pattern.
     */
    @JsonClass(generateAdapter = true)
    class Banner(
            waterfallId: String,
            adType: AdType = AdType.BANNER,
            @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Banner>
    ) : WaterfallResponse(waterfallId, adType)

    @JsonClass(generateAdapter = true)
    class Interstitial(
            waterfallId: String,
            adType: AdType = AdType.INTERSTITIAL,
            @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Interstitial>
    ) : WaterfallResponse(waterfallId, adType)

    @JsonClass(generateAdapter = true)
    class Rewarded(
            waterfallId: String,
            adType: AdType = AdType.REWARDED,
            @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Rewarded>
    ) : WaterfallResponse(waterfallId, adType)

    @JsonClass(generateAdapter = true)
    class Native(
            waterfallId: String,
            adType: AdType = AdType.NATIVE,
            @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Native>
    ) : WaterfallResponse(waterfallId, adType)

    @JsonClass(generateAdapter = true)
    class PreRoll(
            waterfallId: String,
            adType: AdType = AdType.PRE_ROLL,
            @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.PreRoll>
    ) : WaterfallResponse(waterfallId, adType)
}
