/*
 * Describes an ad request by ad type and zone. Each subclass fixes its AdType, and some add the
 * views or size that kind of ad needs.
 */
package ir.tapsell.mediation.ad.request

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.utils.common.IdGenerator

/**
 * Each instance gets a fresh generated id unless one is passed. zoneId is a var, so it can change
 * after construction while type stays fixed.
 */
internal sealed class AdRequest constructor(
    val id: String = IdGenerator.generateId(),
    val type: AdType,
    var zoneId: String,
) {

    class Interstitial constructor(
        zoneId: String,
    ) : AdRequest(type = AdType.INTERSTITIAL, zoneId = zoneId)

    class AppOpen constructor(
        zoneId: String,
    ) : AdRequest(type = AdType.APP_OPEN, zoneId = zoneId)

    class Rewarded constructor(
        zoneId: String,
    ) : AdRequest(type = AdType.REWARDED, zoneId = zoneId)

    class Native constructor(
        zoneId: String,
    ) : AdRequest(type = AdType.NATIVE, zoneId = zoneId)

    /**
     * Sealed so that pre-roll requests are only Default or Ima, and both share the PRE_ROLL type.
     */
    sealed class PreRoll constructor(zoneId: String) :
        AdRequest(type = AdType.PRE_ROLL, zoneId = zoneId) {

        class Default constructor(
            zoneId: String,
        ) : PreRoll(zoneId)

        /**
         * Carries the host views and the video path the pre-roll ad is shown with;
         * companionContainer may be null.
         */
        class Ima constructor(
            zoneId: String,
            val container: ViewGroup,
            val companionContainer: ViewGroup?,
            val videoPlayer: FrameLayout,
            val videoPath: String
        ) : PreRoll(zoneId)

    }

    class Banner constructor(
        zoneId: String,
        val bannerSize: BannerSize,
    ) : AdRequest(type = AdType.BANNER, zoneId = zoneId)


}
