/*
 * Gathers the device-info stamp: OS and locale, build strings, device and advertising identifiers,
 * and a nested screen description, all keyed by field name. The component is fetched and stored in
 * metrix, and its MAC address provider anchors the chain; if either is missing, MetrixException is
 * thrown. The try blocks turn any throwable from an optional source into a null value, so that
 * source does not abort the whole stamp. The screen entry is appended last as its own map, and the
 * list is converted to a map at the end.
 */
package ir.dorravo.stamp

import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings
import ir.dorravo.componentprovider.ComponentProvider
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.utils.common.toLowerCase
import ir.dorravo.network.ScreenInfo
import java.util.Locale

object DeviceInfoStampProvider : StampProvider() {
    override val stampType = StampType.DEVICE_INFO_STAMP
    lateinit var metrix: ComponentProvider

    override fun collectData(): Map<String, Any?> {
        return MetrixInternals.getComponent(ComponentProvider::class.java)
            ?.also { metrix = it }
            ?.macAddressProvider()?.let { macProvider ->
                val deviceInfoHelper = metrix.deviceInfoHelper()
                val advertisingInfoProvider = metrix.advertisingInfoProvider()
                val safeRunner = metrix.safeRunner()
                // Built as a mutable list of pairs so the screen entry can be appended before
                // conversion; if a key were repeated, toMap would keep the last value.
                val list: MutableList<Pair<String, Any?>> = mutableListOf(
                    "os" to "android",
                    "osVersionName" to deviceInfoHelper.getOSVersion(),
                    "osVersion" to deviceInfoHelper.getOSVersionCode(),
                    "deviceLang" to Locale.getDefault().displayLanguage.toLowerCase(),
                    "imei" to safeRunner.run { macProvider.imeiLookup() },
                    "androidId" to safeRunner.run { advertisingInfoProvider.androidIdLookup() },
                    "androidAdId" to advertisingInfoProvider.advertisingInfo.value?.advertisingId,
                    "limitAdEnabled" to advertisingInfoProvider.advertisingInfo.value?.isLimitAdTrackingEnabled,
                    "oaid" to advertisingInfoProvider.oaidProvider.oaid,
                    "limitedOaid" to advertisingInfoProvider.oaidProvider.isOaidLimited,
                    "facebookAttributionId" to try {
                        // Queries a content provider for column "aid". A null cursor leaves the
                        // entry null, and any throwable also becomes null.
                        advertisingInfoProvider.context.contentResolver.query(
                            Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"),
                            arrayOf("aid"), null, null, null
                        )?.let { cursor ->
                            if (cursor.moveToFirst()) {
                                val attributionId = cursor.getString(cursor.getColumnIndex("aid"))
                                cursor.close()
                                attributionId.toLowerCase()
                            } else {
                                cursor.close()
                                null
                            }
                        }
                    } catch (t: Throwable) {
                        null
                    },
                    "amazonAdvertisingId" to if (Build.MANUFACTURER == "Amazon") {
                        Settings.Secure.getString(advertisingInfoProvider.context.contentResolver, "advertising_id")
                            .toLowerCase()
                    } else {
                        null
                    },
                    "amazonLimit" to if (Build.MANUFACTURER == "Amazon") {
                        // Falls back to 2 when the setting is absent, which keeps an unset value
                        // apart from 0 and 1.
                        Settings.Secure.getInt(advertisingInfoProvider.context.contentResolver, "limit_ad_tracking", 2)
                    } else {
                        null
                    },
                    "model" to deviceInfoHelper.getDeviceModel(),
                    "brand" to deviceInfoHelper.getDeviceBrand(),
                    "manufacturer" to deviceInfoHelper.getDeviceManufacturer(),
                    "board" to Build.BOARD.toLowerCase(),
                    "product" to Build.PRODUCT.toLowerCase(),
                    "designName" to Build.DEVICE.toLowerCase(),
                    "displayName" to Build.DISPLAY.toLowerCase(),
                    "bootloaderVersion" to Build.BOOTLOADER.toLowerCase(),
                    "cpuAbi" to deviceInfoHelper.getCpuAbiFromSupportedAbis(),
                    "macAddress" to safeRunner.run { macProvider.macAddressLookup() },
                    "rooted" to deviceInfoHelper.isRooted()
                )
                // Screen values come from the MAC provider's own helper and context rather than
                // from the deviceInfoHelper used above.
                val screenSize = macProvider.deviceInfoHelper.getScreenSize()
                // Masks the size bits of screenLayout to a code from 1 to 4 for small through
                // xlarge. Example: SCREENLAYOUT_SIZE_LARGE gives 3, and an undefined size gives
                // null.
                val screenLayoutSize = when (macProvider.context.resources.configuration.screenLayout and
                        Configuration.SCREENLAYOUT_SIZE_MASK) {
                    Configuration.SCREENLAYOUT_SIZE_SMALL -> 1
                    Configuration.SCREENLAYOUT_SIZE_NORMAL -> 2
                    Configuration.SCREENLAYOUT_SIZE_LARGE -> 3
                    Configuration.SCREENLAYOUT_SIZE_XLARGE -> 4
                    else -> null
                }
                val screenInfo = ScreenInfo(
                    screenLayoutSize,
                    screenSize.x,
                    screenSize.y,
                    macProvider.deviceInfoHelper.getScreenDensity(),
                    macProvider.deviceInfoHelper.getScreenOrientation(),
                    when (macProvider.context.resources.configuration.screenLayout and
                            Configuration.SCREENLAYOUT_LONG_MASK) {
                        // The long-screen bits map to "normal" or "long"; an undefined value gives
                        // null.
                        Configuration.SCREENLAYOUT_LONG_NO -> "normal"
                        Configuration.SCREENLAYOUT_LONG_YES -> "long"
                        else -> null
                    }
                )
                // Appends the screen map to the list and returns the list from let, so the toMap
                // call below sees it.
                return@let list.also {
                    it.add("screen" to screenInfo.toMap())
                }
            }?.toMap() ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")
    }
}
