package ir.tapsell.mediation

import android.content.Context
import ir.tapsell.apiBaseUrl
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.network.ServiceGenerator
import ir.tapsell.user.UserInfoHolder
import ir.tapsell.utils.ApplicationInfoHelper

/**
 * Holds what the mediator's server calls need: the MediationApi on the config's "apiBaseUrl", the
 * user id, the connection and carrier, and the installed apps; turns raw waterfall entries into
 * configs.
 */
internal class AdNetworkConfigFactory(
    val userInfoHolder: UserInfoHolder,
    val networkInfoHelper: NetworkTypeDetector,
    val simInfoHelper: TelephonyHolder,
    applicationInfoHelper: ApplicationInfoHelper,
    context: Context,
    tapsellConfig: TapsellConfig,
    moshi: TapsellMoshi
) {
    /**
     * Created with the factory, on the base URL the config holds at that time.
     */
    val apiService: MediationApi =
        ServiceGenerator.createService(tapsellConfig.apiBaseUrl, MediationApi::class.java, moshi, context)

    /**
     * The installed apps are read on first use, then reused for this factory's lifetime.
     */
    val installedApps = lazy { applicationInfoHelper.getAppsInstallationStatus() }

    /**
     * A network name that AdNetwork.Name does not list becomes Unknown.
     */
    fun toAdNetworkConfigs(raw: List<RawAdNetworkAdConfig>): List<AdNetworkAdConfig> = raw.map {
        // Matching is exact and case-sensitive against the constant's name.
        val name = AdNetwork.Name.values().firstOrNull { name -> name.name == it.adNetwork } ?: AdNetwork.Name.Unknown
        // Used as a value with no else branch, so each new raw subtype needs a branch here. Only
        // Native carries nativeVideoOnly.
        when (it) {
            is RawAdNetworkAdConfig.Rewarded -> AdNetworkAdConfig.Rewarded(name, it.zoneId, it.gapTime, it.timeout, it.options)
            is RawAdNetworkAdConfig.Interstitial -> AdNetworkAdConfig.Interstitial(name, it.zoneId, it.gapTime, it.timeout, it.options)
            is RawAdNetworkAdConfig.AppOpen -> AdNetworkAdConfig.AppOpen(name, it.zoneId, it.gapTime, it.timeout, it.options)
            is RawAdNetworkAdConfig.Banner -> AdNetworkAdConfig.Banner(name, it.zoneId, it.gapTime, it.timeout, it.options)
            is RawAdNetworkAdConfig.Native ->
                AdNetworkAdConfig.Native(name, it.zoneId, it.gapTime, it.timeout, it.nativeVideoOnly, it.options)
            is RawAdNetworkAdConfig.PreRoll -> AdNetworkAdConfig.PreRoll(name, it.zoneId, it.gapTime, it.timeout, it.options)
        }
    }
}
