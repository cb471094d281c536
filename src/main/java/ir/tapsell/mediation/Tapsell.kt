/*
 * Public static entry points, exposed with JvmStatic for Java-side callers, that validate
 * arguments and forward ad requests, shows and destroys to MediatorComponentHolder. Null ids and
 * zone ids that fail the format check are never forwarded; the call is only logged through android
 * Log and ignored, with no exception or callback. Show and destroy methods need only a non-null ad
 * id, while request methods also need a valid zone id.
 */
package ir.tapsell.mediation

import android.util.Log

object Tapsell {

    private const val TAG = "Tapsell"

    /**
     * A zone id is valid when it is non-null and is either 24 hex digits or the 8-4-4-4-12 hex
     * UUID layout; otherwise the rejected value is logged and false is returned.
     */
    @JvmStatic
    fun isValidZoneId(zoneId: String?): Boolean {
        return if (zoneId == null ||
            (!zoneId.matches(Regex("^[a-fA-F0-9]{24}$")) &&
                !zoneId.matches(Regex("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")))
        ) {
            Log.e(TAG, "Invalid Zone Id were received for $zoneId")
            false
        } else {
            true
        }
    }

    /**
     * Shared error path for every rejected call; adRequest only names the API in the message, for
     * example "banner ad show".
     */
    @JvmStatic
    fun logInvalidParameters(adRequest: String) {
        Log.e(
            TAG,
            "Invalid parameters were received for $adRequest api. The call will be ignored."
        )
    }

    @JvmStatic
    fun destroyBannerAd(adId: String?) {
        if (adId != null) {
            MediatorComponentHolder.destroyBannerAd(adId)
        } else {
            logInvalidParameters("banner ad destroy")
        }
    }

    @JvmStatic
    fun destroyNativeAd(adId: String?) {
        if (adId != null)
            MediatorComponentHolder.destroyNativeAd(adId)
        else
            logInvalidParameters("native ad destroy")
    }

    @JvmStatic
    fun requestAppOpenAd(requestId: String?, zoneId: String?) {
        // isValidZoneId already rejects null, so zoneId!! cannot throw here. Because requestId is
        // checked first, a null requestId skips zone validation and its extra log line.
        if (requestId != null && isValidZoneId(zoneId))
            MediatorComponentHolder.requestAppOpenAd(requestId, zoneId!!)
        else
            logInvalidParameters("app open ad request")
    }

    @JvmStatic
    fun requestBannerAd(requestId: String?, zoneId: String?, bannerType: Int) {
        if (requestId != null && isValidZoneId(zoneId))
            MediatorComponentHolder.requestBannerAd(requestId, zoneId!!, bannerType)
        else
            logInvalidParameters("banner ad request")
    }

    @JvmStatic
    fun requestInterstitialAd(requestId: String?, zoneId: String?) {
        if (requestId != null && isValidZoneId(zoneId))
            MediatorComponentHolder.requestInterstitialAd(requestId, zoneId!!)
        else
            logInvalidParameters("interstitial ad request")
    }

    @JvmStatic
    fun requestMultipleNativeAds(requestId: String?, zoneId: String?, count: Int) {
        // Rejects counts of one or less: a count of 1 is logged as invalid, while 2 is forwarded.
        if (requestId == null || !isValidZoneId(zoneId) || count <= 1)
            logInvalidParameters("multiple native ads request")
        else
            MediatorComponentHolder.requestMultipleNativeAds(requestId, zoneId!!, count)
    }

    @JvmStatic
    fun requestNativeAd(requestId: String?, zoneId: String?) {
        if (requestId != null && isValidZoneId(zoneId))
            MediatorComponentHolder.requestNativeAd(requestId, zoneId!!)
        else
            logInvalidParameters("native ad request")
    }

    @JvmStatic
    fun requestRewardedAd(requestId: String?, zoneId: String?) {
        if (requestId != null && isValidZoneId(zoneId))
            MediatorComponentHolder.requestRewardedAd(requestId, zoneId!!)
        else
            logInvalidParameters("rewarded ad request")
    }

    @JvmStatic
    fun setUserConsent(userConsent: Boolean) {
        // The only call forwarded without validation, since a Boolean parameter cannot be null.
        MediatorComponentHolder.setUserConsent(userConsent)
    }

    @JvmStatic
    fun showAppOpenAd(adId: String?) {
        if (adId != null)
            MediatorComponentHolder.showAppOpenAd(adId)
        else
            logInvalidParameters("app open ad show")
    }

    @JvmStatic
    fun showBannerAd(adId: String?, bannerGravity: Int) {
        if (adId != null)
            MediatorComponentHolder.showBannerAd(adId, bannerGravity)
        else
            logInvalidParameters("banner ad show")
    }

    @JvmStatic
    fun showInterstitialAd(adId: String?) {
        if (adId != null)
            MediatorComponentHolder.showInterstitialAd(adId)
        else
            logInvalidParameters("interstitial ad show")
    }

    @JvmStatic
    fun showNativeAd(adId: String?) {
        if (adId != null)
            MediatorComponentHolder.showNativeAd(adId)
        else
            logInvalidParameters("native ad show")
    }

    @JvmStatic
    fun showRewardedAd(adId: String?) {
        if (adId != null)
            MediatorComponentHolder.showRewardedAd(adId)
        else
            logInvalidParameters("rewarded ad show")
    }
}
