/*
 * Moshi-mapped clock details for a device: an optional ntpTime, a required timezone string and two
 * required automatic-setting flags.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTimeInfo(
    @Json(name = "ntpTime") val ntpTime: Long?,
    @Json(name = "timezone") val timezone: String,
    @Json(name = "autoTime") val autoTime: Boolean,
    @Json(name = "autoTimeZone") val autoTimezone: Boolean,
)
