/*
 * Classifies the device's current connection as Wifi, Mobile, VPN, Ethernet, NotConnected or
 * Unknown. On API 23 and above it reads the active network's capabilities. Older versions use the
 * deprecated NetworkInfo type instead.
 */
package ir.tapsell.mediation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

internal class NetworkTypeDetector(private val context: Context) {

    /**
     * This is null if the service is missing or of an unexpected type. Each later step then falls
     * through to NotConnected.
     */
    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    fun getNetworkType(): NetworkType2 {
        return try {
            // Without ACCESS_NETWORK_STATE the connectivity calls cannot be relied on, so it
            // answers Unknown before querying.
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return NetworkType2.Unknown
            }

            // The version check guards the activeNetwork and getNetworkCapabilities calls that
            // @SuppressLint hides from lint. A null manager, active network or capabilities gives
            // NotConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager?.getNetworkCapabilities(
                    connectivityManager?.activeNetwork
                )?.let { networkCapabilities ->

                    when {
                        // The checks run in a fixed order and the first match wins. A network with
                        // both the Wi-Fi and VPN transports reports Wifi, so VPN is reported only
                        // without Wi-Fi or cellular.
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            NetworkType2.Wifi
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            NetworkType2.Mobile
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                            NetworkType2.VPN
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            NetworkType2.Ethernet
                        }
                        else -> NetworkType2.Unknown
                    }

                } ?: NetworkType2.NotConnected
            } else {
                // A null NetworkInfo means there is no active network, so the result is
                // NotConnected.
                connectivityManager?.activeNetworkInfo?.let { networkInfo ->
                    if (!networkInfo.isConnected) {
                        // This return leaves getNetworkType itself, not just the let block.
                        return NetworkType2.NotConnected
                    }
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_MOBILE -> NetworkType2.Mobile
                        ConnectivityManager.TYPE_WIFI -> NetworkType2.Wifi
                        ConnectivityManager.TYPE_VPN -> NetworkType2.VPN
                        ConnectivityManager.TYPE_ETHERNET -> NetworkType2.Ethernet
                        else -> NetworkType2.Unknown
                    }
                } ?: NetworkType2.NotConnected

            }
        } catch (e: Exception) {
            // Any exception thrown by a system call is reported as Unknown instead of reaching the
            // caller.
            NetworkType2.Unknown
        }

    }

}
