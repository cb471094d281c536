/*
 * Turns a free-form mediation source string into a canonical network name by case-insensitive
 * substring matching. The input comes back unchanged when no indicator matches.
 */
package ir.tapsell.mediation.adnetwork.adapter

internal class MediationInfoAdapter {

    fun resolveAdNetworkName(source: String): String {
        var adNetworkName = source
        // Branches are tested top to bottom and the first hit wins. For example,
        // "ironsource_unity" contains "unity", which is checked before "iron", so it yields
        // "UnityAds".
        when {
            adNetworkName.contains(FYBER_INDICATOR, ignoreCase = true) -> adNetworkName = "Fyber"
            adNetworkName.contains(UNITY_ADS_INDICATOR, ignoreCase = true) -> adNetworkName = "UnityAds"
            adNetworkName.contains(ADMOB_INDICATOR, ignoreCase = true) -> adNetworkName = "Admob"
            adNetworkName.contains(CHARTBOOST_INDICATOR, ignoreCase = true) -> adNetworkName = "Chartboost"
            adNetworkName.contains(APPLOVIN_INDICATOR, ignoreCase = true) -> adNetworkName = "Applovin"
            adNetworkName.contains(FACEBOOK_INDICATOR, ignoreCase = true) -> adNetworkName = "Facebook"
            adNetworkName.contains(IRON_SOURCE_INDICATOR, ignoreCase = true) -> adNetworkName = "IronSource"
            adNetworkName.contains(LIFTOFF_INDICATOR, ignoreCase = true) -> adNetworkName = "Liftoff"
            adNetworkName.contains(YANDEX_INDICATOR, ignoreCase = true) -> adNetworkName = "Yandex"
        }
        // A source with no known indicator, such as "Mintegral", is returned as given.
        return adNetworkName
    }

    companion object {
        private const val FYBER_INDICATOR = "fyber"
        private const val UNITY_ADS_INDICATOR = "unity"
        private const val ADMOB_INDICATOR = "admob"
        private const val CHARTBOOST_INDICATOR = "chartboost"
        private const val APPLOVIN_INDICATOR = "applovin"
        private const val FACEBOOK_INDICATOR = "facebook"
        /**
         * Matches any source containing these four letters, for example "IronSource" becomes
         * "IronSource" and "ironsrc" also becomes "IronSource".
         */
        private const val IRON_SOURCE_INDICATOR = "iron"
        private const val LIFTOFF_INDICATOR = "liftoff"
        private const val YANDEX_INDICATOR = "yandex"
    }


}
