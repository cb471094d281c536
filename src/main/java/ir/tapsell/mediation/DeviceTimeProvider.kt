/*
 * Builds a snapshot of the device's time settings: the current time from the Tapsell clock, the
 * default time zone id, and whether the system auto time and auto time zone settings are on.
 */
package ir.tapsell.mediation

import android.content.Context
import android.provider.Settings
import ir.tapsell.clock.TapsellClock
import ir.tapsell.mediation.network.model.DeviceTimeInfo
import java.util.TimeZone

class DeviceTimeProvider(
    private val clock: TapsellClock,
    private val context: Context
) {

    fun getDeviceTimeInfo(): DeviceTimeInfo {
        // The time comes from the clock's NTP source, not from the device clock.
        val timeInMillis = clock.getCurrentNtpTimeMs()
        val deviceTimeZoneText = TimeZone.getDefault().id

        val autoSetTimeEnabled = isAutoSettingEnabled(Settings.Global.AUTO_TIME)
        val autoSetTimeZoneEnabled = isAutoSettingEnabled(Settings.Global.AUTO_TIME_ZONE)

        return DeviceTimeInfo(
            timeInMillis, deviceTimeZoneText, autoSetTimeEnabled,
            autoSetTimeZoneEnabled
        )
    }

    /**
     * A missing setting reads as 0, and only the value 1 counts as enabled, so 2 or -1 also return
     * false.
     */
    fun isAutoSettingEnabled(name: String): Boolean {
        val autoTimeInt =
            Settings.Global.getInt(context.contentResolver, name, 0)
        return autoTimeInt == 1
    }

}
