/*
 * Describes a request sent to an ad network adapter. It links back to one or more mediation
 * request ids and carries its own generated id. Its subclass tree matches AdRequest type for type,
 * but every property is read-only, and Native also carries video-only and option settings.
 */
package ir.tapsell.mediation.ad.request

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.utils.common.IdGenerator

/**
 * Holds a list of ids, so a single adapter request can serve several mediation requests. The id
 * comes last with a generated default, so subclasses never pass it and each instance gets a new
 * one.
 */
internal sealed class AdapterRequest constructor(
    val mediationRequestIds: List<String>,
    val type: AdType,
    val zoneId: String,
    val id: String = IdGenerator.generateId(),
) {

    class Interstitial constructor(
        mediationRequestIds: List<String>,
        zoneId: String
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.INTERSTITIAL,
        zoneId = zoneId,
    )

    class AppOpen constructor(
        mediationRequestIds: List<String>,
        zoneId: String
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.APP_OPEN,
        zoneId = zoneId,
    )

    class Rewarded constructor(
        mediationRequestIds: List<String>,
        zoneId: String
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.REWARDED,
        zoneId = zoneId,
    )

    /**
     * By default videoOnly is false, and options is a Native options object built with false.
     */
    class Native constructor(
        mediationRequestIds: List<String>,
        zoneId: String,
        val videoOnly: Boolean = false,
        val options: AdOptions.Native = AdOptions.Native(false)
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.NATIVE,
        zoneId = zoneId,
    )

    /**
     * Sealed so that adapter pre-roll requests are only Default or Ima, and both get the PRE_ROLL
     * type.
     */
    sealed class PreRoll constructor(
        mediationRequestIds: List<String>,
        zoneId: String
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.PRE_ROLL,
        zoneId = zoneId,
    ) {

        class Default constructor(
            mediationRequestIds: List<String>,
            zoneId: String,
        ) : PreRoll(
            mediationRequestIds = mediationRequestIds,
            zoneId = zoneId,
        )

        /**
         * Passes the caller's pre-roll views and video path on to the adapter unchanged;
         * companionContainer may be null.
         */
        class Ima constructor(
            mediationRequestIds: List<String>,
            zoneId: String,
            val container: ViewGroup,
            val companionContainer: ViewGroup?,
            val videoPlayer: FrameLayout,
            val videoPath: String
        ) : PreRoll(
            mediationRequestIds = mediationRequestIds,
            zoneId = zoneId,
        )

    }

    /**
     * Banner requests carry the chosen BannerSize, whose width and height give the slot
     * dimensions.
     */
    class Banner constructor(
        mediationRequestIds: List<String>,
        zoneId: String,
        val bannerSize: BannerSize,
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.BANNER,
        zoneId = zoneId,
    )

}
