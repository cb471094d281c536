/*
 * Reads device identifiers: the Android ID from secure settings, lowercased, and whatever
 * advertising info the fetcher currently holds, which may be null.
 */
package ir.tapsell.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import ir.tapsell.AdvertisingIdFetcher
import ir.tapsell.utils.common.toLowerCase

class DeviceIdHelper(
    private val context: Context, private val advertisingInfoProvider: AdvertisingIdFetcher
) {
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ).toLowerCase()

    fun getGoogleAdvertisingInfo(): AdvertisingInfo? = advertisingInfoProvider.advertisingInfo
}
