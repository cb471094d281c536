/*
 * Reads the device's Wi-Fi hardware address as a string, or returns null. getMacAddress first
 * requires the ACCESS_WIFI_STATE permission. On API 23 and up it scans the network interfaces for
 * one named wlan0; below that it asks the lazily created WifiManager. Any thrown error also yields
 * null.
 */
package ir.dorravo.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.toLowerCase
import java.net.NetworkInterface
import java.util.Collections

internal class MacAddressProvider(
    val context: Context,
    val deviceInfoHelper: DeviceInfoHelper
) {

    private val telephonyManager by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private val wifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    fun getMacAddress(): String? {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }

        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A and 0xB1
                // give "0A:B1:", and the trailing colon is cut below.
                val mac = Collections.list(NetworkInterface.getNetworkInterfaces())
                    .find { it.name.equals("wlan0", true) }
                    ?.hardwareAddress?.joinToString("") { "%02X:".format(it) }
                if (mac.isNullOrEmpty()) {
                    null
                } else {
                    // drop the trailing character
                    mac.substring(0, mac.lastIndex)
                }
            } else {
                (wifiManager?.connectionInfo?.macAddress).toLowerCase()
            }
        } catch (e: Throwable) {
            null
        }
    }
}
