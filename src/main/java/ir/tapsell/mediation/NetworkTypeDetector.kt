package ir.tapsell.mediation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

internal class NetworkTypeDetector(private val context: Context) {

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    /**
     * NewApi is suppressed because the M-only calls sit behind the SDK_INT check below.
     */
    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    fun getNetworkType(): ConnectionType {
        return try {
            // Without ACCESS_NETWORK_STATE the ConnectivityManager calls would throw, so report
            // Unknown up front.
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return ConnectionType.Unknown
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A null active network or capabilities means no connection, giving NotConnected.
                connectivityManager?.getNetworkCapabilities(
                    connectivityManager?.activeNetwork
                )?.let { networkCapabilities ->

                    when {
                        // Order matters: a network with several transports reports the first
                        // match, so Wi-Fi wins over cellular and VPN over Ethernet.
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            ConnectionType.Wifi
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            ConnectionType.Mobile
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                            ConnectionType.VPN
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            ConnectionType.Ethernet
                        }
                        else -> ConnectionType.Unknown
                    }

                } ?: ConnectionType.NotConnected
            } else {
                // Pre-M path uses the deprecated NetworkInfo; a missing or disconnected network
                // gives NotConnected.
                connectivityManager?.activeNetworkInfo?.let { networkInfo ->
                    if (!networkInfo.isConnected) {
                        return ConnectionType.NotConnected
                    }
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_MOBILE -> ConnectionType.Mobile
                        ConnectivityManager.TYPE_WIFI -> ConnectionType.Wifi
                        ConnectivityManager.TYPE_VPN -> ConnectionType.VPN
                        ConnectivityManager.TYPE_ETHERNET -> ConnectionType.Ethernet
                        else -> ConnectionType.Unknown
                    }
                } ?: ConnectionType.NotConnected

            }
        } catch (e: Exception) {
            // Any failure, including a SecurityException, degrades to Unknown instead of
            // propagating.
            ConnectionType.Unknown
        }

    }

}
