/*
 * Assembles a DeviceInfoModel from the OS, hardware, locale and app-version helpers, the current
 * platform name and the app's package name. The Android ID and advertising ID are kept only while
 * PrivacySettingsProvider reports user consent; otherwise those fields are null. The app set ID,
 * its scope and the limit-ad-tracking flag come from the advertising info without a consent check.
 */
package ir.tapsell.network.model

import android.content.Context
import ir.tapsell.gdpr.PrivacySettingsProvider
import ir.tapsell.internal.platform
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper

class DeviceInfoModelProvider(
    private val deviceInfoHelper: DeviceInfoHelper,
    private val deviceIdHelper: DeviceIdHelper,
    private val applicationInfoHelper: ApplicationInfoHelper,
    private val context: Context,
) {

    fun getDeviceInfo(): DeviceInfoModel {
        // Both identifiers are read whatever the consent state; the consent checks inside the
        // constructor call decide whether they are kept.
        val androidId = deviceIdHelper.getAndroidId()
        // Advertising info is fetched here and again for each later field that uses it; a null
        // result leaves that field null.
        val googleAdId = deviceIdHelper.getGoogleAdvertisingInfo()?.advertisingId
        val platformName = platform().name
        return DeviceInfoModel(
            deviceOsVersion = deviceInfoHelper.getOSVersionCode(),
            developmentPlatform = platformName,
            androidId = if (PrivacySettingsProvider.isUserConsentApproved()) androidId else null,
            appSetId = deviceIdHelper.getGoogleAdvertisingInfo()?.appSetId,
            appSetScope = deviceIdHelper.getGoogleAdvertisingInfo()?.appSetScope,
            appVersionCode = applicationInfoHelper.getApplicationVersionCode(),
            appVersionName = applicationInfoHelper.getApplicationVersion(),
            packageName = context.applicationContext.packageName,
            deviceBrand = deviceInfoHelper.getDeviceBrand(),
            deviceModel = deviceInfoHelper.getDeviceModel(),
            deviceLanguage = deviceInfoHelper.getDeviceLanguage(),
            advertisingId = if (PrivacySettingsProvider.isUserConsentApproved()) googleAdId else null,
            limitAdTrackingEnabled = deviceIdHelper.getGoogleAdvertisingInfo()
                ?.isLimitAdTrackingEnabled,
            deviceManufacturer = deviceInfoHelper.getDeviceManufacturer()
        )
    }
}
