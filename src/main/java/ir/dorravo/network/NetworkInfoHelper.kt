/*
 * Reports which kind of network the device is using. It relies on telephony, connectivity and
 * Wi-Fi system services that are looked up lazily. getActiveNetworkType checks the network-state
 * permission, then reads either the active network's transports (API 23 and later) or the older
 * active NetworkInfo. It maps the result to a NetworkType value: Wi-Fi results carry a BSSID from
 * getWifiBssid, and cellular results are built by getCellularNetworkInfo. Each permission is
 * checked before its guarded call, so missing permissions and most failures yield "unknown" labels
 * or null fields rather than exceptions.
 */
package ir.dorravo.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.CellInfoGsm
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import ir.dorravo.internal.log.Mlog

/**
 * Each service is resolved on first access and then cached for the life of this instance.
 */
class NetworkInfoHelper(private val context: Context) {

    /**
     * Null when the service is absent or is not a TelephonyManager, so every use below goes
     * through safe calls.
     */
    val telephonyManager: TelephonyManager? by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    /**
     * Unlike the other two services, this one is looked up on the given context rather than its
     * application context.
     */
    val connectivityManager: ConnectivityManager? by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val wifiManager: WifiManager? by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    /**
     * Combines three independent lookups: a type label with its generation, two integers parsed
     * from the operator code, and a cell id with its area code.
     */
    fun getCellularNetworkInfo(): NetworkType.Cellular {
        // Without READ_PHONE_STATE the network type is never read, and both labels become
        // "unknown".
        val typeAndGeneration = if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Pair("unknown", "unknown")
        } else {
            when (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    telephonyManager?.dataNetworkType
                } else {
                    @Suppress("DEPRECATION")
                    telephonyManager?.networkType
                }
            ) {
                TelephonyManager.NETWORK_TYPE_GPRS -> Pair("gprs", "2g")
                TelephonyManager.NETWORK_TYPE_EDGE -> Pair("edge", "2g")
                TelephonyManager.NETWORK_TYPE_UMTS -> Pair("umts", "3g")
                TelephonyManager.NETWORK_TYPE_CDMA -> Pair("cdma", "2g")
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> Pair("evdo_0", "3g")
                TelephonyManager.NETWORK_TYPE_EVDO_A -> Pair("evdo_a", "3g")
                TelephonyManager.NETWORK_TYPE_1xRTT -> Pair("1xrtt", "2g")
                TelephonyManager.NETWORK_TYPE_HSDPA -> Pair("hsdpa", "3g")
                TelephonyManager.NETWORK_TYPE_HSUPA -> Pair("hsupa", "3g")
                TelephonyManager.NETWORK_TYPE_HSPA -> Pair("hspa", "3g")
                TelephonyManager.NETWORK_TYPE_IDEN -> Pair("iden", "2g")
                TelephonyManager.NETWORK_TYPE_EVDO_B -> Pair("evdo_b", "3g")
                TelephonyManager.NETWORK_TYPE_LTE -> Pair("lte", "4g")
                TelephonyManager.NETWORK_TYPE_EHRPD -> Pair("ehrpd", "3g")
                TelephonyManager.NETWORK_TYPE_HSPAP -> Pair("hspap", "3g")
                TelephonyManager.NETWORK_TYPE_GSM -> Pair("gsm", "2g")
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> Pair("scdma", "3g")
                TelephonyManager.NETWORK_TYPE_IWLAN -> Pair("iwam", "4g")
                19 /* NETWORK_TYPE_LTE_CA */ -> Pair("lte_ca", "4g")
                20 /* TelephonyManager.NETWORK_TYPE_NR */ -> Pair("nr", "5g")
                else -> Pair("unknown", "unknown")
            }
        }
        val networkType = typeAndGeneration.first
        val networkGeneration = typeAndGeneration.second
        // Null when there is no phone radio, the SIM is absent, the operator string is empty, or
        // any of these calls throws.
        val simOperator = runCatching {
            when {
                telephonyManager?.phoneType == TelephonyManager.PHONE_TYPE_NONE -> null
                telephonyManager?.simState == TelephonyManager.SIM_STATE_ABSENT -> null
                else -> telephonyManager?.networkOperator?.takeIf(
                    String::isNotEmpty
                )
            }
        }.getOrNull()
        // For an operator code "12345", networkType2 is 45 and networkGeneration2 is 123. A code
        // shorter than three characters, or one with non-digits, gives null because the failure is
        // caught.
        val networkType2 = simOperator?.let { runCatching { it.substring(3).toInt() }.getOrNull() }
        val networkGeneration2 = simOperator?.let { runCatching { it.substring(0, 3).toInt() }.getOrNull() }
        val networkType3 = runCatching {
            // Either coarse or fine location permission is enough; with neither, both cell fields
            // stay null.
            if (context.checkCallingOrSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                context.checkCallingOrSelfPermission(
                    Manifest
                        .permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@runCatching Pair(null, null)
            }
            telephonyManager?.run {
                // An empty GSM cell list throws here and yields no cell data
                var cellLocation = allCellInfo?.filterIsInstance<CellInfoGsm>()?.first()?.cellIdentity
                    ?.run {
                        cid to lac
                    }
                // This fallback runs only when the cell-info list is null. If the deprecated
                // location is not a GsmCellLocation, the cast throws, and runCatching turns that
                // into a pair of nulls.
                if (cellLocation?.first == null && cellLocation?.second == null) {
                    @Suppress("DEPRECATION")
                    cellLocation = (this.cellLocation as GsmCellLocation).run {
                        cid to lac
                    }
                }
                cellLocation
            }
        }.getOrNull() ?: (null to null)
        return NetworkType.Cellular(
            networkType,
            networkGeneration,
            networkType2,
            networkGeneration2,
            networkType3.first,
            networkType3.second
        )
    }

    /**
     * On API 31 and later only the supplied WifiInfo is used, with no permission check. Below that
     * the argument is ignored, and the BSSID comes from WifiManager only if ACCESS_WIFI_STATE is
     * granted.
     */
    fun getWifiBssid(networkInfo: WifiInfo?): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            networkInfo?.bssid
        } else {
            val hasWifiStatePermission = context.checkCallingOrSelfPermission(
                Manifest.permission.ACCESS_WIFI_STATE
            ) == PackageManager.PERMISSION_GRANTED
            if (!hasWifiStatePermission) {
                null
            } else {
                wifiManager?.connectionInfo?.bssid
            }
        }
    }

    /**
     * Any exception thrown anywhere in the lookup is logged and reported as Unknown.
     */
    fun getActiveNetworkType(): NetworkType {
        try {
            // Missing permission
            if (
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
            ) {
                return NetworkType.Unknown
            }
            // New method
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No active network, or no capabilities for it, is reported as NotConnected.
                val networkCapabilities = connectivityManager
                    ?.getNetworkCapabilities(connectivityManager?.activeNetwork) ?: return NetworkType.NotConnected
                // The branch order decides overlaps: a network reporting both Wi-Fi and VPN
                // transports is returned as Wi-Fi, and one with both cellular and VPN is returned
                // as cellular.
                return when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                        NetworkType.Wifi(
                            getWifiBssid(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // transportInfo exists only from API 29. The safe cast gives
                                    // null when the info is not a WifiInfo.
                                    networkCapabilities.transportInfo as? WifiInfo
                                } else {
                                    null
                                }
                            )
                        )

                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                        getCellularNetworkInfo()

                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ->
                        NetworkType.Vpn

                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                        NetworkType.Ethernet

                    else -> NetworkType.Unknown
                }
            }
            // Old method
            else {
                // Before API 23, an active network that is not connected counts as NotConnected.
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager?.activeNetworkInfo
                    ?.takeIf { it.isConnected }
                    ?: return NetworkType.NotConnected
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> return NetworkType.Wifi(getWifiBssid(null))

                    ConnectivityManager.TYPE_MOBILE -> return getCellularNetworkInfo()

                    ConnectivityManager.TYPE_VPN -> return NetworkType.Vpn

                    ConnectivityManager.TYPE_ETHERNET -> return NetworkType.Ethernet
                }
                // Reached for any connected type other than the four handled above.
                return NetworkType.Unknown
            }
        } catch (exception: Exception) {
            // The exception is logged under the "Utils" tag before falling back to Unknown.
            Mlog.error(
                "Utils",
                "Failed to get network type in NetworkInfoHelper",
                exception,
            )
            return NetworkType.Unknown
        }
    }
}
